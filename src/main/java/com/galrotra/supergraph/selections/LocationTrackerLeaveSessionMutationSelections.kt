/*
 * Describes, as Apollo compiled selections, the locationTrackerLeaveSession mutation field and the
 * fields read from its LocationTrackerBody result, giving the Apollo runtime the response shape it
 * walks, for example when writing the result into a normalized cache. __root is the entry point
 * and nests the private child list, which reuses the selection tree held by
 * LocationTrackerBodyFragmentSelections.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.LocationTrackerBodyFragmentSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.LocationTrackerBody
import com.galrotra.supergraph.type.Mutation

@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object LocationTrackerLeaveSessionMutationSelections {
  /**
   * Declared above __root because object properties initialize in text order; placed below it,
   * __root would capture a null list. __typename is selected so the runtime can test it against
   * the fragment's possibleTypes before applying the shared body fields.
   */
  private val __locationTrackerLeaveSession: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationTrackerBody",
      possibleTypes = listOf("LocationTrackerBody")
    ).selections(
      selections = LocationTrackerBodyFragmentSelections.__root
    ).build()
  )

  /**
   * The input argument is bound to the operation variable named input, so its value comes from the
   * variables given at execution rather than from a literal here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "locationTrackerLeaveSession",
      type = LocationTrackerBody.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__locationTrackerLeaveSession_input
      ).value(
        CompiledVariable("input")
      ).build()
    )).selections(__locationTrackerLeaveSession).build()
  )
}
