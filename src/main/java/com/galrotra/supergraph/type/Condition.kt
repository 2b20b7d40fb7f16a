/*
 * Holds the ObjectType metadata for Condition, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Condition {
  companion object {
    val type: ObjectType = ObjectType.Builder("Condition").build()
  }
}
