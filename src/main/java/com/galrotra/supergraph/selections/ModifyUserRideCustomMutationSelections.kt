/*
 * Describes the modifyUserRide mutation in its custom-ride form: the shape of the input object
 * sent as the data argument, and the Ride fields read back, taken from RideModelSelections plus
 * the ride's id. __root nests __modifyUserRide, so the private list must be initialized first. The
 * OEM variant targets the same mutation field and selections but adds make, model and year to the
 * input.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.RideModelSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Mutation
import com.galrotra.supergraph.type.Ride
import com.galrotra.supergraph.type.UUID

@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object ModifyUserRideCustomMutationSelections {
  /**
   * Besides the RideModel fragment, id is selected directly on the Ride, so it is present in this
   * shape whatever the fragment holds. The Ride fragment applies only when __typename is Ride.
   */
  private val __modifyUserRide: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Ride",
      possibleTypes = listOf("Ride")
    ).selections(
      selections = RideModelSelections.__root
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = UUID.type.notNull()
    ).build()
  )

  /**
   * The data argument is an input object built from eight keys, each taken from an operation
   * variable. Key and variable names match except that the input field offroadTrailWidthClasses
   * reads the variable named offroadTrailWidthClass, so renaming either side means keeping that
   * pair in step. No make, model or year keys are sent here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "modifyUserRide",
      type = Ride.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__modifyUserRide_data
      ).value(
        mapOf<String, Any?>(      "rideId" to CompiledVariable("rideId"),
          "description" to CompiledVariable("description"),      "nickname" to CompiledVariable("nickname"),
          "offroadVehicleLegalClass" to CompiledVariable("offroadVehicleLegalClass"),      "photos" to CompiledVariable("photos"),
          "surfaceTypes" to CompiledVariable("surfaceTypes"),      "offroadTrailWidthClasses" to CompiledVariable("offroadTrailWidthClass"),
          "isCustom" to CompiledVariable("isCustom")    )
      ).build()
    )).selections(__modifyUserRide).build()
  )
}
