/*
 * Holds the Apollo ObjectType descriptor for the Tier schema type, built from its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Tier {
  companion object {
    val type: ObjectType = ObjectType.Builder("Tier").build()
  }
}
