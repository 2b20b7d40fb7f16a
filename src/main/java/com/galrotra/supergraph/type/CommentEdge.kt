/*
 * Holds the ObjectType metadata for CommentEdge, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class CommentEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("CommentEdge").build()
  }
}
