/*
 * Holds the Comment ObjectType and one argument definition, format, which is built from its name
 * alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Comment {
  companion object {
    val __comment_format = CompiledArgumentDefinition.Builder(
        name = "format"
    ).build()

    val type: ObjectType = ObjectType.Builder("Comment").build()
  }
}
