/*
 * Holds the Apollo ObjectType descriptor for UserTraitSummary, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

/**
 * Information about Trait activity for a given User.
 */
class UserTraitSummary {
  companion object {
    val type: ObjectType = ObjectType.Builder("UserTraitSummary").build()
  }
}
