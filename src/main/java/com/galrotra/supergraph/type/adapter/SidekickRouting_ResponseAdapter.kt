/*
 * Converts SidekickRouting values to and from JSON text; the Sidekick request input adapters write
 * their routing field through toJson, so rawValue is what those requests carry.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SidekickRouting

object SidekickRouting_ResponseAdapter : Adapter<SidekickRouting> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SidekickRouting {
    // The !! rejects a null string with a NullPointerException.
    val rawValue = reader.nextString()!!
    return SidekickRouting.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SidekickRouting,
  ) {
    writer.value(value.rawValue)
  }
}
