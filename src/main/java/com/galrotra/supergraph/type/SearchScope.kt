/*
 * Holds the schema descriptor for the GraphQL object type named SearchScope.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SearchScope {
  companion object {
    val type: ObjectType = ObjectType.Builder("SearchScope").build()
  }
}
