/*
 * Holds the Apollo ObjectType descriptor for the SnowRouteConnection schema type, built from its
 * name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SnowRouteConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("SnowRouteConnection").build()
  }
}
