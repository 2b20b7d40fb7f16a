/*
 * Serializes GroomingFrequency as its rawValue string and parses it back through safeValueOf, the
 * only mapping used in either direction.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.GroomingFrequency

object GroomingFrequency_ResponseAdapter : Adapter<GroomingFrequency> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GroomingFrequency {
    // A null string stops here with a NullPointerException, before safeValueOf is reached.
    val rawValue = reader.nextString()!!
    return GroomingFrequency.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GroomingFrequency,
  ) {
    writer.value(value.rawValue)
  }
}
