/*
 * Exposes one shared ObjectType for schema type LandArea, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class LandArea {
  companion object {
    val type: ObjectType = ObjectType.Builder("LandArea").build()
  }
}
