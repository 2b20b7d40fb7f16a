/*
 * Holds the ObjectType metadata for Collection, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Collection {
  companion object {
    val type: ObjectType = ObjectType.Builder("Collection").build()
  }
}
