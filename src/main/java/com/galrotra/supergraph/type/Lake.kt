/*
 * Holds the schema object type Lake and six argument definitions, all built from the one argument
 * name limit.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Lake {
  companion object {
    /**
     * These six properties share the argument name limit but are separate objects, told apart only
     * by their property names.
     */
    val __abundantFish_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __amenities_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __fishingAreasConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __highStockingEffortFish_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __trophyFish_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __waterAccessSites_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val type: ObjectType = ObjectType.Builder("Lake").build()
  }
}
