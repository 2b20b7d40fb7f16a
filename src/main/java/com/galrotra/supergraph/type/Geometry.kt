/*
 * Type descriptor for the GraphQL object Geometry, with no interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Geometry {
  companion object {
    val type: ObjectType = ObjectType.Builder("Geometry").build()
  }
}
