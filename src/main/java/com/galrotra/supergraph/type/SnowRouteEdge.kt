/*
 * Holds the Apollo ObjectType descriptor for the SnowRouteEdge schema type, built from its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SnowRouteEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("SnowRouteEdge").build()
  }
}
