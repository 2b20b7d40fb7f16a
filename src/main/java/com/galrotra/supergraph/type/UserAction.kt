/*
 * Holds the Apollo ObjectType descriptor for UserAction, with no interfaces declared.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class UserAction {
  companion object {
    val type: ObjectType = ObjectType.Builder("UserAction").build()
  }
}
