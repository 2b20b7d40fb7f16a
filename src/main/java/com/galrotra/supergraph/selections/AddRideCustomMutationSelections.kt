/*
 * Lists the fields returned by the custom ride mutation: addCustomRide is called with the
 * customRide variable, and its result is read through the shared ride fragment plus its id.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.RideModelSelections
import com.galrotra.supergraph.type.AddCustomRide
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Mutation

object AddRideCustomMutationSelections {
  /**
   * RideModel fields apply only when __typename is Ride. id sits outside the fragment, so it is
   * read for any returned type.
   */
  private val __addCustomRide: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Ride",
      possibleTypes = listOf("Ride")
    ).selections(RideModelSelections.__root).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The result is declared non-null, and the ride argument is bound to the variable customRide,
   * not to one named ride.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "addCustomRide",
      type = AddCustomRide.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__addCustomRide_ride).value(CompiledVariable("customRide")).build()
    )).selections(__addCustomRide).build()
  )
}
