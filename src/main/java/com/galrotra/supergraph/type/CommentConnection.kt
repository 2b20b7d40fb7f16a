/*
 * Holds the ObjectType metadata for CommentConnection, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class CommentConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("CommentConnection").build()
  }
}
