/*
 * Exposes one shared ObjectType for schema type Author, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Author {
  companion object {
    val type: ObjectType = ObjectType.Builder("Author").build()
  }
}
