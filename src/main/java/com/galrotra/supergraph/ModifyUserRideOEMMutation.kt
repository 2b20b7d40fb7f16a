/*
 * Describes one GraphQL mutation that updates a ride and returns its refreshed fields. The
 * constructor properties are the operation's variables, which serializeVariables hands to the
 * variables adapter to be written as JSON. adapter() parses the reply into Data, and rootField()
 * ties the response root to the selection tree used for that parsing. The companion holds the
 * document text, name and id that the three identity methods return.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.ModifyUserRideOEMMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.ModifyUserRideOEMMutation_VariablesAdapter
import com.galrotra.supergraph.fragment.RideModel
import com.galrotra.supergraph.selections.ModifyUserRideOEMMutationSelections
import com.galrotra.supergraph.type.OffroadTrailWidthClass
import com.galrotra.supergraph.type.OffroadVehicleLegalClass
import com.galrotra.supergraph.type.PhotoInput

/**
 * The first seven properties match non-null variables in the document and must be supplied. The
 * four Optional ones match nullable variables, so a caller can leave one absent instead of sending
 * an explicit null.
 */
data class ModifyUserRideOEMMutation(
  val rideId: String,
  val make: String,
  val model: String,
  val year: String,
  val nickname: String,
  val offroadVehicleLegalClass: OffroadVehicleLegalClass,
  val offroadTrailWidthClass: List<OffroadTrailWidthClass>,
  val surfaceTypes: Optional<List<String?>?>,
  val photos: Optional<List<PhotoInput?>?>,
  val description: Optional<String?>,
  val isCustom: Optional<Boolean?>,
) : Mutation<ModifyUserRideOEMMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this instance as the source of the variable values and forwards withDefaultValues
    // unchanged.
    ModifyUserRideOEMMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ModifyUserRideOEMMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  ).selections(ModifyUserRideOEMMutationSelections.__root).build()

  data class Data(
    val modifyUserRide: ModifyUserRide,
  ) : Mutation.Data

  /**
   * id is typed Any. The remaining ride fields arrive through rideModel, which is built from the
   * rideModel fragment that the document spreads on the returned object.
   */
  data class ModifyUserRide(
    val __typename: String,
    val id: Any,
    val rideModel: RideModel,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "mutation modifyUserRideOEM(\$rideId: String!, \$make: String!, \$model: String!, \$year: String!, \$nickname: String!, \$offroadVehicleLegalClass: OffroadVehicleLegalClass!, \$offroadTrailWidthClass: [OffroadTrailWidthClass!]!, \$surfaceTypes: [String], \$photos: [PhotoInput], \$description: String, \$isCustom: Boolean) { modifyUserRide(data: { rideId: \$rideId make: \$make model: \$model year: \$year nickname: \$nickname offroadVehicleLegalClass: \$offroadVehicleLegalClass offroadTrailWidthClasses: \$offroadTrailWidthClass surfaceTypes: \$surfaceTypes photos: \$photos description: \$description isCustom: \$isCustom } ) { __typename ...rideModel id } }  fragment rideModel on Ride { __typename id make model year nickname offroadVehicleLegalClass offroadTrailWidthClasses surfaceTypes description photos { __typename id url order } }"

    const val OPERATION_NAME: String = "modifyUserRideOEM"

    const val OPERATION_ID: String =
        "b2eed63fc62f9f3209bdac595c9a0719d9163177759bc3ed4320575ebe2be02d"
  }
}
