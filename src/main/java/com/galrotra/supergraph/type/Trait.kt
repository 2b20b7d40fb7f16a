/*
 * Holds the Apollo ObjectType descriptor for Trait, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Trait {
  companion object {
    val type: ObjectType = ObjectType.Builder("Trait").build()
  }
}
