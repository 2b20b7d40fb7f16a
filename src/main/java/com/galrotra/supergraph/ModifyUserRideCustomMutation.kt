/*
 * Describes the modifyUserRideCustom GraphQL mutation for Apollo Kotlin. Its eight constructor
 * properties become the operation's variables, which the document packs into a single `data` input
 * object on modifyUserRide. serializeVariables passes this instance to the generated variables
 * adapter, adapter() parses the reply into Data, and rootField() exposes the selection tree. The
 * returned ride is read through the rideModel fragment, with id also selected directly on
 * ModifyUserRide.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.ModifyUserRideCustomMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.ModifyUserRideCustomMutation_VariablesAdapter
import com.galrotra.supergraph.fragment.RideModel
import com.galrotra.supergraph.selections.ModifyUserRideCustomMutationSelections
import com.galrotra.supergraph.type.OffroadTrailWidthClass
import com.galrotra.supergraph.type.OffroadVehicleLegalClass
import com.galrotra.supergraph.type.PhotoInput

/**
 * The four required parameters match the `!` variables, and the four Optional ones match nullable
 * variables. Optional.Absent leaves a variable out, while Optional.Present(null) sends an explicit
 * null. The Kotlin name offroadTrailWidthClass is singular but fills the server field
 * offroadTrailWidthClasses.
 */
data class ModifyUserRideCustomMutation(
  val rideId: String,
  val nickname: String,
  val offroadVehicleLegalClass: OffroadVehicleLegalClass,
  val offroadTrailWidthClass: List<OffroadTrailWidthClass>,
  val surfaceTypes: Optional<List<String?>>,
  val photos: Optional<List<PhotoInput?>>,
  val description: Optional<String>,
  val isCustom: Optional<Boolean>,
) : Mutation<ModifyUserRideCustomMutation.Data> {
  override fun id(): String = "c57159e2b500381b23d5fbaef33d8c97ea47edc75fcc401068c88ad4268287ef"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "modifyUserRideCustom"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) =
      ModifyUserRideCustomMutation_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  /**
   * Parses the JSON object under data into Data, which has modifyUserRide as its single root
   * field.
   */
  override fun adapter(): Adapter<Data> =
      ModifyUserRideCustomMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  )
          .selections(ModifyUserRideCustomMutationSelections.__root)
          .build()

  data class Data(
    val modifyUserRide: ModifyUserRide,
  ) : Mutation.Data

  /**
   * id is typed Any, so callers must cast it before use. It is selected here and also inside
   * rideModel, whose fields are held in the nested RideModel.
   */
  data class ModifyUserRide(
    val __typename: String,
    val id: Any,
    val rideModel: RideModel,
  )

  companion object {
    /**
     * Ends with the rideModel fragment definition because the mutation spreads it. `${'$'}` yields
     * a literal dollar sign inside the Kotlin string.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation modifyUserRideCustom(${'$'}rideId: String!, ${'$'}nickname: String!, ${'$'}offroadVehicleLegalClass: OffroadVehicleLegalClass!, ${'$'}offroadTrailWidthClass: [OffroadTrailWidthClass!]!, ${'$'}surfaceTypes: [String], ${'$'}photos: [PhotoInput], ${'$'}description: String, ${'$'}isCustom: Boolean) { modifyUserRide(data: { rideId: ${'$'}rideId nickname: ${'$'}nickname offroadVehicleLegalClass: ${'$'}offroadVehicleLegalClass offroadTrailWidthClasses: ${'$'}offroadTrailWidthClass surfaceTypes: ${'$'}surfaceTypes photos: ${'$'}photos description: ${'$'}description isCustom: ${'$'}isCustom } ) { __typename ...rideModel id } }  fragment rideModel on Ride { __typename id make model year nickname offroadVehicleLegalClass offroadTrailWidthClasses surfaceTypes description photos { __typename id url order } }"
  }
}
