/*
 * Holds the schema descriptor for the GraphQL object type named SearchThumbnail.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SearchThumbnail {
  companion object {
    val type: ObjectType = ObjectType.Builder("SearchThumbnail").build()
  }
}
