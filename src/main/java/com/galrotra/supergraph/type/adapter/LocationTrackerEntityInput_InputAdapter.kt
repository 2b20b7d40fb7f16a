package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.LocationTrackerEntityInput

/**
 * Writes the fields of a LocationTrackerEntityInput; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object LocationTrackerEntityInput_InputAdapter : Adapter<LocationTrackerEntityInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerEntityInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LocationTrackerEntityInput,
  ) {
    if (value.type is Optional.Present) {
      writer.name("type")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.type)
    }
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
