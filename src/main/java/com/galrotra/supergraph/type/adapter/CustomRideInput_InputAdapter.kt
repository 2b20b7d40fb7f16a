/*
 * Writes a CustomRideInput into an open JSON object for a request, mixing optional fields, which
 * are emitted only when Present, with required ones that are always written; reading one is
 * refused.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.CustomRideInput

/**
 * Writes the fields of a CustomRideInput; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object CustomRideInput_InputAdapter : Adapter<CustomRideInput> {
  /**
   * Every call throws, because this input is write-only.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomRideInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CustomRideInput,
  ) {
    if (value.description is Optional.Present) {
      writer.name("description")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.description)
    }
    // nickname is required: it is written on every call with no Present check, so the key always
    // appears.
    writer.name("nickname")
    StringAdapter.toJson(writer, customScalarAdapters, value.nickname)
    if (value.photos is Optional.Present) {
      writer.name("photos")
      // Each photo becomes a braced object inside a JSON array; Present(emptyList()) writes [].
      PhotoInput_InputAdapter.obj().list().present().toJson(writer, customScalarAdapters, value.photos)
    }
    if (value.surfaceTypes is Optional.Present) {
      writer.name("surfaceTypes")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.surfaceTypes)
    }
    writer.name("offroadTrailWidthClasses")
    // offroadTrailWidthClasses is required and always written as an array, with one enum value per
    // entry, through OffroadTrailWidthClass_ResponseAdapter.
    OffroadTrailWidthClass_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.offroadTrailWidthClasses)
    writer.name("offroadVehicleLegalClass")
    // This is a single required enum value, written directly with no Optional or list wrapper.
    OffroadVehicleLegalClass_ResponseAdapter.toJson(writer, customScalarAdapters, value.offroadVehicleLegalClass)
  }
}
