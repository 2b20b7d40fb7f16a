package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.AddRideOEMMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.AddRideOEMMutation_VariablesAdapter
import com.galrotra.supergraph.fragment.RideModel
import com.galrotra.supergraph.selections.AddRideOEMMutationSelections
import com.galrotra.supergraph.type.RideInput

data class AddRideOEMMutation(
  val ride: RideInput,
) : Mutation<AddRideOEMMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes $ride, the RideInput passed to the addRide argument also named ride.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = AddRideOEMMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  override fun adapter(): Adapter<Data> = AddRideOEMMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data", type = com.galrotra.supergraph.type.Mutation.type)
      .selections(selections = AddRideOEMMutationSelections.__root)
      .build()

  data class Data(
    val addRide: AddRide,
  ) : Mutation.Data

  /**
   * Same fields as AddRideCustomMutation.AddCustomRide, but a separate type. id is Any, so callers
   * must cast it, and rideModel is read from this same object.
   */
  data class AddRide(
    val __typename: String,
    val id: Any,
    val rideModel: RideModel,
  )

  companion object {
    /**
     * Returned by id() to identify OPERATION_DOCUMENT; change the two together.
     */
    const val OPERATION_ID: String = "00d77afab4eb6c50e87b0c4faffcb737d4175ef6867c1d014acb19c42c78f54e"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * mutation addRideOEM($ride: RideInput!) {
     *   addRide(ride: $ride) {
     *     __typename
     *     ...rideModel
     *     id
     *   }
     * }
     *
     * fragment rideModel on Ride {
     *   __typename
     *   id
     *   make
     *   model
     *   year
     *   nickname
     *   offroadVehicleLegalClass
     *   offroadTrailWidthClasses
     *   surfaceTypes
     *   description
     *   photos {
     *     __typename
     *     id
     *     url
     *     order
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation addRideOEM(\$ride: RideInput!) { addRide(ride: \$ride) { __typename ...rideModel id } }  fragment rideModel on Ride { __typename id make model year nickname offroadVehicleLegalClass offroadTrailWidthClasses surfaceTypes description photos { __typename id url order } }"

    /**
     * Must match the operation name in OPERATION_DOCUMENT. The rideModel fragment must stay
     * defined in that document, or the spread inside addRide is rejected.
     */
    const val OPERATION_NAME: String = "addRideOEM"
  }
}
