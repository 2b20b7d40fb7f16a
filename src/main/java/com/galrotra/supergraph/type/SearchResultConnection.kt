/*
 * Holds the schema descriptor for the GraphQL object type named SearchResultConnection.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SearchResultConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("SearchResultConnection").build()
  }
}
