/*
 * Holds the ObjectType metadata for ComparisonMatrix, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class ComparisonMatrix {
  companion object {
    val type: ObjectType = ObjectType.Builder("ComparisonMatrix").build()
  }
}
