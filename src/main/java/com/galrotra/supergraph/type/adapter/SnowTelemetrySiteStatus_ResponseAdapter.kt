/*
 * Reads and writes SnowTelemetrySiteStatus as a JSON string: a string read by nextString() is
 * mapped with safeValueOf, and an entry is written as its rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SnowTelemetrySiteStatus

object SnowTelemetrySiteStatus_ResponseAdapter : Adapter<SnowTelemetrySiteStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowTelemetrySiteStatus {
    // The !! throws a NullPointerException when nextString() yields null.
    val rawValue = reader.nextString()!!
    return SnowTelemetrySiteStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SnowTelemetrySiteStatus,
  ) {
    writer.value(value.rawValue)
  }
}
