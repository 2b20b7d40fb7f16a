/*
 * Reads a JSON string into a ReportType through safeValueOf, and writes a ReportType back as its
 * rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.ReportType

object ReportType_ResponseAdapter : Adapter<ReportType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportType {
    // A null from nextString fails at !! with a NullPointerException.
    val rawValue = reader.nextString()!!
    return ReportType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReportType,
  ) {
    writer.value(value.rawValue)
  }
}
