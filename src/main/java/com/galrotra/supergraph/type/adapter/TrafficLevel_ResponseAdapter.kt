/*
 * Converts TrafficLevel values to and from JSON text, looking up read strings with safeValueOf and
 * writing entries as rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.TrafficLevel

object TrafficLevel_ResponseAdapter : Adapter<TrafficLevel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrafficLevel {
    // The !! throws a NullPointerException if nextString() returns null.
    val rawValue = reader.nextString()!!
    return TrafficLevel.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TrafficLevel,
  ) {
    writer.value(value.rawValue)
  }
}
