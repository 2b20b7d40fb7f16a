/*
 * Names the HikeRouteConnection GraphQL object type, with no interfaces and no field arguments.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class HikeRouteConnection {
  companion object {
    val type = ObjectType.Builder("HikeRouteConnection").build()

  }
}
