/*
 * Compiled selection tree for the query that fetches land areas shared under a share id.
 * sharedLandAreas is called with the shareId and sort variables and returns typed items whose
 * fields come from the LandAreaModel fragment selections.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.LandAreaModelSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.SharedLandArea

object GetLandAreasByShareIdQuerySelections {
  /**
   * The fragment applies only when an item's __typename is LandArea, which is why __typename is
   * selected alongside it. Its fields live in LandAreaModelSelections, so editing that fragment
   * changes what this query reads.
   */
  private val __sharedLandAreas: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LandArea",
      possibleTypes = listOf("LandArea")
    ).selections(LandAreaModelSelections.__root).build()
  )

  /**
   * The type reads as [SharedLandArea!]!: notNull applies to the item, then list, then notNull to
   * the list, so neither the list nor any entry may be null. The two arguments are bound, in this
   * order, to the operation variables shareId and sort.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sharedLandAreas",
      type = SharedLandArea.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__sharedLandAreas_shareId).value(CompiledVariable("shareId")).build(),
      CompiledArgument.Builder(Query.__sharedLandAreas_sort).value(CompiledVariable("sort")).build()
    )).selections(__sharedLandAreas).build()
  )
}
