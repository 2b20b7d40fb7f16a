/*
 * Holds the schema descriptor for the GraphQL object type named SearchResultEdge.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SearchResultEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("SearchResultEdge").build()
  }
}
