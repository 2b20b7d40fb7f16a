package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.LocationTrackerVelocityInput

/**
 * Writes the fields of a LocationTrackerVelocityInput; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object LocationTrackerVelocityInput_InputAdapter : Adapter<LocationTrackerVelocityInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerVelocityInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LocationTrackerVelocityInput,
  ) {
    if (value.speed is Optional.Present) {
      writer.name("speed")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.speed)
    }
    if (value.accuracy is Optional.Present) {
      writer.name("accuracy")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.accuracy)
    }
  }
}
