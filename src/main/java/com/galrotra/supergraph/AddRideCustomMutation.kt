package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.AddRideCustomMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.AddRideCustomMutation_VariablesAdapter
import com.galrotra.supergraph.fragment.RideModel
import com.galrotra.supergraph.selections.AddRideCustomMutationSelections
import com.galrotra.supergraph.type.CustomRideInput

data class AddRideCustomMutation(
  val customRide: CustomRideInput,
) : Mutation<AddRideCustomMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the single $customRide variable, which the document passes as the addCustomRide
   * argument named ride.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = AddRideCustomMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  override fun adapter(): Adapter<Data> = AddRideCustomMutation_ResponseAdapter.Data.obj()

  /**
   * Root selections sit on Mutation under "data", the same shape adapter() reads.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data", type = com.galrotra.supergraph.type.Mutation.type)
      .selections(selections = AddRideCustomMutationSelections.__root)
      .build()

  data class Data(
    val addCustomRide: AddCustomRide,
  ) : Mutation.Data

  /**
   * id is typed Any, so callers must cast it. rideModel holds the rideModel fragment fields, read
   * from this same response object.
   */
  data class AddCustomRide(
    val __typename: String,
    val id: Any,
    val rideModel: RideModel,
  )

  companion object {
    /**
     * Returned by id() to identify OPERATION_DOCUMENT; change the two together.
     */
    const val OPERATION_ID: String = "977ee904dcfe8c7d16abb7823a74f7baef6983353730c73cf9caf94b66c9d1bc"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * mutation addRideCustom($customRide: CustomRideInput!) {
     *   addCustomRide(ride: $customRide) {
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
      get() = "mutation addRideCustom(\$customRide: CustomRideInput!) { addCustomRide(ride: \$customRide) { __typename ...rideModel id } }  fragment rideModel on Ride { __typename id make model year nickname offroadVehicleLegalClass offroadTrailWidthClasses surfaceTypes description photos { __typename id url order } }"

    /**
     * Must match the operation name in OPERATION_DOCUMENT. That document also carries the
     * rideModel fragment definition, because GraphQL rejects a spread whose fragment is not
     * defined in the same document.
     */
    const val OPERATION_NAME: String = "addRideCustom"
  }
}
