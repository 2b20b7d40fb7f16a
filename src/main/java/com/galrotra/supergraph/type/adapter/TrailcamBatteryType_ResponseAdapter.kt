/*
 * Reads and writes TrailcamBatteryType as a bare JSON string: fromJson hands the string to
 * safeValueOf, and toJson emits rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.TrailcamBatteryType

object TrailcamBatteryType_ResponseAdapter : Adapter<TrailcamBatteryType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailcamBatteryType {
    // A null string stops here with a NullPointerException from the !!, before safeValueOf is
    // called.
    val rawValue = reader.nextString()!!
    return TrailcamBatteryType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TrailcamBatteryType,
  ) {
    // The enum is written as its rawValue, not its Kotlin name.
    writer.value(value.rawValue)
  }
}
