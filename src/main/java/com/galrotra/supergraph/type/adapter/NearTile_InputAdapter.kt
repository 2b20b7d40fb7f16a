package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.NearTile

/**
 * Writes the fields of a NearTile; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object NearTile_InputAdapter : Adapter<NearTile> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NearTile {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NearTile,
  ) {
    writer.name("z")
    IntAdapter.toJson(writer, customScalarAdapters, value.z)
    writer.name("x")
    IntAdapter.toJson(writer, customScalarAdapters, value.x)
    writer.name("y")
    IntAdapter.toJson(writer, customScalarAdapters, value.y)
    writer.name("distance")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.distance)
  }
}
