/*
 * Converts the ParkingAvailability enum to and from its JSON string form. fromJson reads one
 * string token and maps it with safeValueOf, and toJson writes the value's rawValue back.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.ParkingAvailability

object ParkingAvailability_ResponseAdapter : Adapter<ParkingAvailability> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParkingAvailability {
    // The !! turns a null result from nextString into a NullPointerException instead of passing
    // null on to safeValueOf.
    val rawValue = reader.nextString()!!
    return ParkingAvailability.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ParkingAvailability,
  ) {
    writer.value(value.rawValue)
  }
}
