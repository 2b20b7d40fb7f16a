/*
 * Reads a LandAreaLineWeight from a JSON string and writes one back as its rawValue, with no state
 * held between calls.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.LandAreaLineWeight

object LandAreaLineWeight_ResponseAdapter : Adapter<LandAreaLineWeight> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LandAreaLineWeight {
    val rawValue = reader.nextString()!!
    return LandAreaLineWeight.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LandAreaLineWeight,
  ) {
    // Writes a single string token, so the caller must already have opened a value position, for
    // example with writer.name().
    writer.value(value.rawValue)
  }
}
