/*
 * Names the HikeRouteEdge GraphQL object type, with no interfaces and no field arguments.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class HikeRouteEdge {
  companion object {
    val type = ObjectType.Builder("HikeRouteEdge").build()

  }
}
