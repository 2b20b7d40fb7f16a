/*
 * Converts SidekickResourceType values to and from JSON: fromJson reads a string and maps it to an
 * entry with safeValueOf, and toJson writes the entry's rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SidekickResourceType

object SidekickResourceType_ResponseAdapter : Adapter<SidekickResourceType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SidekickResourceType {
    // The !! throws a NullPointerException if nextString() yields null.
    val rawValue = reader.nextString()!!
    return SidekickResourceType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SidekickResourceType,
  ) {
    writer.value(value.rawValue)
  }
}
