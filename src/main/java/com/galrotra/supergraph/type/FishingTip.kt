/*
 * Describes the GraphQL object type FishingTip, with the format argument taken by its advice
 * field.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class FishingTip {
  companion object {
    val __advice_format: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("format").build()

    val type: ObjectType = ObjectType.Builder("FishingTip").build()
  }
}
