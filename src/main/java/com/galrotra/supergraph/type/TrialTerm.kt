/*
 * Holds the Apollo ObjectType descriptor for the TrialTerm schema type, built from its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class TrialTerm {
  companion object {
    val type: ObjectType = ObjectType.Builder("TrialTerm").build()
  }
}
