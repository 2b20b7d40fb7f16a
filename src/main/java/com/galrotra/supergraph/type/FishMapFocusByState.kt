/*
 * Exposes one shared ObjectType for schema type FishMapFocusByState, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class FishMapFocusByState {
  companion object {
    val type: ObjectType = ObjectType.Builder("FishMapFocusByState").build()
  }
}
