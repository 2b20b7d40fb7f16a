package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.Bounds

/**
 * Writes the fields of a Bounds; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object Bounds_InputAdapter : Adapter<Bounds> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Bounds {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Bounds,
  ) {
    writer.name("left")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.left)
    writer.name("right")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.right)
    writer.name("top")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.top)
    writer.name("bottom")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.bottom)
  }
}
