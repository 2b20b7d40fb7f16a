/*
 * Holds the Apollo ObjectType descriptor for UserActionEdge, built only from its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class UserActionEdge {
  companion object {
    /**
     * An edge in a connection.
     */
    val type: ObjectType = ObjectType.Builder("UserActionEdge").build()
  }
}
