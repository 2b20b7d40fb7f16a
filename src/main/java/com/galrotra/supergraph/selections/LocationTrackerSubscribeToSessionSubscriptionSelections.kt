/*
 * Gives the Apollo runtime the compiled shape of the locationTrackerSubscribeToSession
 * subscription: one non-null LocationTrackerBody field whose fields come from the same
 * LocationTrackerBodyFragmentSelections tree used by the leave-session mutation. Each event the
 * subscription delivers is read against this shape, with __root as the entry point and the private
 * list as its child selection.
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
import com.galrotra.supergraph.type.Subscription

@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object LocationTrackerSubscribeToSessionSubscriptionSelections {
  /**
   * Must stay above __root, which reads it during object initialization. The fragment applies only
   * when __typename equals LocationTrackerBody, its only possible type.
   */
  private val __locationTrackerSubscribeToSession: List<CompiledSelection> = listOf(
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
   * Subscription.__locationTrackerSubscribeToSession_input names the schema argument, and
   * CompiledVariable("input") defers its value to the variable of that name supplied when the
   * subscription starts.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "locationTrackerSubscribeToSession",
      type = LocationTrackerBody.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Subscription.__locationTrackerSubscribeToSession_input
      ).value(
        CompiledVariable("input")
      ).build()
    )).selections(__locationTrackerSubscribeToSession).build()
  )
}
