/*
 * Describes a query that asks for up to 100 waterbody ids matching a lake filter, reading only the
 * id and __typename of each.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.WaterbodyID

object FilteredLakeIdsQuerySelections {
  private val __waterbodyIDs: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The filter is an input object built here. location, area, waterAccessSites and five fish
   * filters come from variables, while attributes.intersects is fixed to FISH_STOCKING_DATA and
   * FISH_SURVEY_DATA and typenames to Lake. The key highStockingEffortFish is bound to the
   * variable named highStockingEffortsFishFilter, which callers must supply under that exact name.
   * The result list is nullable with non-null entries.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "waterbodyIDs",
      type = WaterbodyID.type.notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__waterbodyIDs_filter).value(mapOf("location" to CompiledVariable("location"), "area" to CompiledVariable("area"), "waterAccessSites" to CompiledVariable("waterAccessSites"), "fishTypes" to CompiledVariable("fishTypeFilter"), "abundantFish" to CompiledVariable("abundantFishFilter"), "trophyFish" to CompiledVariable("trophyFishFilter"), "keeperFish" to CompiledVariable("keeperFishFilter"), "highStockingEffortFish" to CompiledVariable("highStockingEffortsFishFilter"), "attributes" to mapOf("intersects" to listOf("FISH_STOCKING_DATA", "FISH_SURVEY_DATA")), "typenames" to listOf("Lake"))).build(),
      CompiledArgument.Builder(Query.__waterbodyIDs_limit).value(100).build()
    )).selections(__waterbodyIDs).build()
  )
}
