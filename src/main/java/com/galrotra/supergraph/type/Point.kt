/*
 * Describes the GraphQL object type Point for Apollo's compiled schema references.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Point {
  companion object {
    val type: ObjectType = ObjectType.Builder("Point").build()
  }
}
