/*
 * Serializes the variables of ModifyUserRideOEMMutation. Seven required ones are written on every
 * call in a fixed order, and the four optional ones are written only when their Optional is
 * Present.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.ModifyUserRideOEMMutation
import com.galrotra.supergraph.type.adapter.OffroadTrailWidthClass_ResponseAdapter
import com.galrotra.supergraph.type.adapter.OffroadVehicleLegalClass_ResponseAdapter
import com.galrotra.supergraph.type.adapter.PhotoInput_InputAdapter

/**
 * Writes the variables of ModifyUserRideOEMMutation: required ones always, optional ones only when Present.
 */
object ModifyUserRideOEMMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: ModifyUserRideOEMMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("rideId")
    StringAdapter.toJson(writer, customScalarAdapters, value.rideId)
    writer.name("make")
    StringAdapter.toJson(writer, customScalarAdapters, value.make)
    writer.name("model")
    StringAdapter.toJson(writer, customScalarAdapters, value.model)
    writer.name("year")
    StringAdapter.toJson(writer, customScalarAdapters, value.year)
    writer.name("nickname")
    StringAdapter.toJson(writer, customScalarAdapters, value.nickname)
    writer.name("offroadVehicleLegalClass")
    OffroadVehicleLegalClass_ResponseAdapter.toJson(writer, customScalarAdapters, value.offroadVehicleLegalClass)
    writer.name("offroadTrailWidthClass")
    // list() without nullable() means both the list and its elements must be non-null enum values.
    OffroadTrailWidthClass_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.offroadTrailWidthClass)
    // Absent omits the key, while Present(null) writes JSON null because the inner adapter is
    // nullable. For example, Present(listOf("gravel", null)) writes ["gravel",null].
    if (value.surfaceTypes is Optional.Present) {
      writer.name("surfaceTypes")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.surfaceTypes)
    }
    if (value.photos is Optional.Present) {
      writer.name("photos")
      // photos nests its adapters from the inside out: each PhotoInput object may be null, the
      // list holds them, and the list itself may be null before present() unwraps the Optional.
      PhotoInput_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.photos)
    }
    if (value.description is Optional.Present) {
      writer.name("description")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.description)
    }
    // isCustom follows the same rule: Present(false) writes false, while Absent leaves the key out
    // rather than sending false.
    if (value.isCustom is Optional.Present) {
      writer.name("isCustom")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isCustom)
    }
  }
}
