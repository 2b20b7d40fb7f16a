/*
 * Exposes one shared ObjectType for schema type CurrentPlacement, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class CurrentPlacement {
  companion object {
    val type: ObjectType = ObjectType.Builder("CurrentPlacement").build()
  }
}
