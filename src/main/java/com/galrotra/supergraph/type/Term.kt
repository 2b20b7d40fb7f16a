/*
 * Holds the Apollo ObjectType descriptor for the Term schema type, built from its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Term {
  companion object {
    val type: ObjectType = ObjectType.Builder("Term").build()
  }
}
