/*
 * Maps SurfaceType values to and from the string that represents them in JSON, via safeValueOf
 * when reading and rawValue when writing.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SurfaceType

object SurfaceType_ResponseAdapter : Adapter<SurfaceType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SurfaceType {
    // The !! throws a NullPointerException when the read string is null.
    val rawValue = reader.nextString()!!
    return SurfaceType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SurfaceType,
  ) {
    writer.value(value.rawValue)
  }
}
