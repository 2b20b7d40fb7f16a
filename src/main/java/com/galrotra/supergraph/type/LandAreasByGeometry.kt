/*
 * Exposes one shared ObjectType for schema type LandAreasByGeometry, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class LandAreasByGeometry {
  companion object {
    val type: ObjectType = ObjectType.Builder("LandAreasByGeometry").build()
  }
}
