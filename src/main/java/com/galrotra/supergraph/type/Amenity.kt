/*
 * Exposes one shared InterfaceType for schema interface Amenity, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

class Amenity {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Amenity").build()
  }
}
