/*
 * Declares the Member object type, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Member {
  companion object {
    val type: ObjectType = ObjectType.Builder("Member").build()
  }
}
