/*
 * Turns WeatherIcon into its rawValue string for JSON, and back into an enum through safeValueOf.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.WeatherIcon

object WeatherIcon_ResponseAdapter : Adapter<WeatherIcon> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WeatherIcon {
    // The !! throws on a null string, so safeValueOf only ever sees a string.
    val rawValue = reader.nextString()!!
    return WeatherIcon.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WeatherIcon,
  ) {
    // The value is emitted as its rawValue string.
    writer.value(value.rawValue)
  }
}
