/*
 * Holds the Apollo ObjectType descriptor for UserActionConnection, built by name with no
 * interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class UserActionConnection {
  companion object {
    /**
     * The connection type for UserAction.
     */
    val type: ObjectType = ObjectType.Builder("UserActionConnection").build()
  }
}
