/*
 * Exposes one shared ObjectType for schema type BikeRouteConnection, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class BikeRouteConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("BikeRouteConnection").build()
  }
}
