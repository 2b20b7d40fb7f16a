/*
 * Declares the SearchConnection object type, built from its name and nothing more.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SearchConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("SearchConnection").build()
  }
}
