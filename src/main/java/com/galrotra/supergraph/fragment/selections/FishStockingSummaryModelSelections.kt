/*
 * Builds the compiled selections for the fish stocking summary fragment. fishTypes spreads
 * FishTypeModelSelections.__root under a FishType type condition. __fishTypes sits above __root so
 * it is already initialized when __root reads it.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.Date
import com.galrotra.supergraph.type.FishType
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString

/**
 * Selections of `fragment FishStockingSummaryModel on FishStockingSummary { __typename eventCount
 * yearsStocked oldestStockingEvent mostRecentStockingEvent fishTypes { __typename ...FishTypeModel } }`.
 */
object FishStockingSummaryModelSelections {
  /**
   * The spread applies FishTypeModelSelections.__root to each fishTypes element whose type is
   * FishType, the only possible type listed.
   */
  private val __fishTypes: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "FishType", possibleTypes = listOf("FishType"))
      .selections(FishTypeModelSelections.__root).build()
  )

  /**
   * Both stocking event dates are required, while eventCount and yearsStocked may be null.
   * fishTypes is [FishType!]: the list may be null, but its items may not.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "eventCount", type = GraphQLInt.type).build(),
    CompiledField.Builder(name = "yearsStocked", type = GraphQLInt.type).build(),
    CompiledField.Builder(name = "oldestStockingEvent", type = Date.type.notNull()).build(),
    CompiledField.Builder(name = "mostRecentStockingEvent", type = Date.type.notNull()).build(),
    CompiledField.Builder(name = "fishTypes", type = FishType.type.notNull().list()).selections(__fishTypes).build()
  )
}
