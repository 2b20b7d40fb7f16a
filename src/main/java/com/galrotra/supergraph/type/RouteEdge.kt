/*
 * Declares the RouteEdge object type, built once from only its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class RouteEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("RouteEdge").build()
  }
}
