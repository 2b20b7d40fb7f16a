/*
 * Describes, for Apollo's runtime, the selection tree of a single-waterbody-by-id query as nested
 * compiled fields and type-conditioned fragments, with __root as the entry point. Child lists sit
 * above their parents because object properties initialize in declaration order, and a parent
 * built earlier would read a child that is still null.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.WaterbodyDetailsModelSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Waterbody

object GetWaterbodyByIdQuerySelections {
  private val __onLake: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "Lake",
      possibleTypes = listOf("Lake")
    ).selections(WaterbodyDetailsModelSelections.__root).build()
  )

  /**
   * __typename lets a Lake result be matched to the fragment below, which then applies the nested
   * Lake fragment and its waterbody detail fields; any other Waterbody type gets only its
   * typename.
   */
  private val __waterbodies: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Lake",
      possibleTypes = listOf("Lake")
    ).selections(__onLake).build()
  )

  /**
   * The id variable fills the filter object at execution time, and the literal limit of 1 asks for
   * at most one waterbody in the non-null list.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "waterbodies",
      type = Waterbody.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__waterbodies_filter).value(
        mapOf<String, CompiledVariable>(
          "id" to CompiledVariable("id")
        )
      ).build(),
      CompiledArgument.Builder(Query.__waterbodies_limit).value(1).build()
    )).selections(__waterbodies).build()
  )
}
