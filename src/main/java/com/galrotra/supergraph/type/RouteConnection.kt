/*
 * Holds the RouteConnection object type, built from its name with no arguments.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class RouteConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("RouteConnection").build()
  }
}
