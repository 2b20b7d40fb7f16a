/*
 * Exposes one shared ObjectType for schema type AggregateRating, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class AggregateRating {
  companion object {
    val type: ObjectType = ObjectType.Builder("AggregateRating").build()
  }
}
