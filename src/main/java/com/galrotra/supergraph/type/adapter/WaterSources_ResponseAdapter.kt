/*
 * Maps WaterSources to and from a single JSON string: safeValueOf on read and rawValue on write.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.WaterSources

object WaterSources_ResponseAdapter : Adapter<WaterSources> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WaterSources {
    // The !! throws on a null string, so this adapter never returns a value for JSON null.
    val rawValue = reader.nextString()!!
    return WaterSources.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WaterSources,
  ) {
    // rawValue is the exact string that fromJson later reads back.
    writer.value(value.rawValue)
  }
}
