/*
 * Converts SidekickResponseTextFormat values to and from their JSON text, reading a string through
 * safeValueOf and writing rawValue; SidekickRequest_InputAdapter uses toJson for its outputFormat
 * field.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SidekickResponseTextFormat

object SidekickResponseTextFormat_ResponseAdapter : Adapter<SidekickResponseTextFormat> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SidekickResponseTextFormat {
    // A null from nextString() stops here with a NullPointerException from the !!.
    val rawValue = reader.nextString()!!
    return SidekickResponseTextFormat.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SidekickResponseTextFormat,
  ) {
    writer.value(value.rawValue)
  }
}
