/*
 * Declares the GraphQL object type PageInfo as a named descriptor held in the companion.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

@Suppress("NAME_SHADOWING")
class PageInfo {
  companion object {
    val type: ObjectType = ObjectType.Builder("PageInfo").build()
  }
}
