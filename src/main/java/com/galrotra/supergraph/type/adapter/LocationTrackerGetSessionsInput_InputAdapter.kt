package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.LocationTrackerGetSessionsInput

/**
 * Writes the fields of a LocationTrackerGetSessionsInput; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object LocationTrackerGetSessionsInput_InputAdapter : Adapter<LocationTrackerGetSessionsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerGetSessionsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LocationTrackerGetSessionsInput,
  ) {
    if (value.deviceId is Optional.Present) {
      writer.name("deviceId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.deviceId)
    }
  }
}
