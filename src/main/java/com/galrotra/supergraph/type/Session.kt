/*
 * Declares the Session object type, built once with just its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Session {
  companion object {
    val type: ObjectType = ObjectType.Builder("Session").build()
  }
}
