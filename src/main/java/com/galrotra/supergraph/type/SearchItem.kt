/*
 * Holds the schema descriptor for the GraphQL interface type named SearchItem.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

class SearchItem {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("SearchItem").build()
  }
}
