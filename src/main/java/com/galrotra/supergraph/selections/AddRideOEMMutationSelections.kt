/*
 * Lists the fields returned by the ride mutation: addRide is called with the ride variable, and
 * its result is read through the shared ride fragment plus its id.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.RideModelSelections
import com.galrotra.supergraph.type.AddRide
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Mutation

object AddRideOEMMutationSelections {
  /**
   * RideModel fields apply only when __typename is Ride, while id sits outside the fragment and is
   * read for any returned type.
   */
  private val __addRide: List<CompiledSelection> = listOf(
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
   * The result is declared non-null, and the single ride argument is taken from the variable named
   * ride.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "addRide",
      type = AddRide.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__addRide_ride).value(CompiledVariable("ride")).build()
    )).selections(__addRide).build()
  )
}
