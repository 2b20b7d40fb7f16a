/*
 * Holds the schema descriptor for the GraphQL object type named SearchResult.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SearchResult {
  companion object {
    val type: ObjectType = ObjectType.Builder("SearchResult").build()
  }
}
