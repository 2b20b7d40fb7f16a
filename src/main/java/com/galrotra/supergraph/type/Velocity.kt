/*
 * Holds the Apollo ObjectType descriptor for the Velocity schema type, built from its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Velocity {
  companion object {
    val type: ObjectType = ObjectType.Builder("Velocity").build()
  }
}
