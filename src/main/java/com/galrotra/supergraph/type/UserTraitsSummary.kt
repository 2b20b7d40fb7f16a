/*
 * Holds the Apollo ObjectType descriptor for the UserTraitsSummary schema type, built from its
 * name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class UserTraitsSummary {
  companion object {
    val type: ObjectType = ObjectType.Builder("UserTraitsSummary").build()
  }
}
