/*
 * Turns a JSON string into a ReportModerationStatus with safeValueOf, and writes a value back as
 * its rawValue string.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.ReportModerationStatus

object ReportModerationStatus_ResponseAdapter : Adapter<ReportModerationStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportModerationStatus {
    // If nextString returns null, the !! throws a NullPointerException before safeValueOf is
    // called.
    val rawValue = reader.nextString()!!
    return ReportModerationStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReportModerationStatus,
  ) {
    writer.value(value.rawValue)
  }
}
