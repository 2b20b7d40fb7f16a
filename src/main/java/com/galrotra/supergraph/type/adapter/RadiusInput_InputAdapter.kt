package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.type.RadiusInput

/**
 * Writes the fields of a RadiusInput; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object RadiusInput_InputAdapter : Adapter<RadiusInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RadiusInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RadiusInput,
  ) {
    writer.name("point")
    PointInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.point)
    writer.name("meters")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.meters)
  }
}
