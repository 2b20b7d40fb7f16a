/*
 * Converts the ReportRejectionReason enum to and from JSON. It reads one string token through
 * safeValueOf and writes the value's rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.ReportRejectionReason

object ReportRejectionReason_ResponseAdapter : Adapter<ReportRejectionReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportRejectionReason {
    // The !! turns a null result from nextString into a NullPointerException.
    val rawValue = reader.nextString()!!
    return ReportRejectionReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReportRejectionReason,
  ) {
    writer.value(value.rawValue)
  }
}
