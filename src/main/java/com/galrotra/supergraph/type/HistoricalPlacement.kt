/*
 * Exposes one shared ObjectType for schema type HistoricalPlacement, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class HistoricalPlacement {
  companion object {
    val type: ObjectType = ObjectType.Builder("HistoricalPlacement").build()
  }
}
