/*
 * Serializes a TileZXYInput into JSON object fields; fromJson always throws, so only writing is
 * supported.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.TileZXYInput

/**
 * Writes the z, x and y of a TileZXYInput; obj() opens and closes the JSON object around them.
 */
object TileZXYInput_InputAdapter : Adapter<TileZXYInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TileZXYInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TileZXYInput,
  ) {
    // All three fields are required, so there are no Optional checks and every key is always
    // written, in the order z, x, y. Values z = 3, x = 5, y = 2 give "z":3,"x":5,"y":2.
    writer.name("z")
    IntAdapter.toJson(writer, customScalarAdapters, value.z)
    writer.name("x")
    IntAdapter.toJson(writer, customScalarAdapters, value.x)
    writer.name("y")
    IntAdapter.toJson(writer, customScalarAdapters, value.y)
  }
}
