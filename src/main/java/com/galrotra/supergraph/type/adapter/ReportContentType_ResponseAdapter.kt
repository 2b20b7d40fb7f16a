/*
 * Reads and writes the ReportContentType enum as a JSON string. Incoming text goes through
 * safeValueOf, and outgoing values are written as rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.ReportContentType

object ReportContentType_ResponseAdapter : Adapter<ReportContentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportContentType {
    // The !! makes a null from nextString throw a NullPointerException rather than reach
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return ReportContentType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReportContentType,
  ) {
    writer.value(value.rawValue)
  }
}
