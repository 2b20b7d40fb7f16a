/*
 * Converts AccessStatus values to and from JSON strings. fromJson reads one string and resolves it
 * through AccessStatus.safeValueOf, and toJson writes the constant's rawValue back.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.AccessStatus

object AccessStatus_ResponseAdapter : Adapter<AccessStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessStatus {
    // The !! throws on a JSON null, so a nullable field must be handled before this adapter runs.
    val rawValue = reader.nextString()!!
    return AccessStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccessStatus,
  ) {
    writer.value(value.rawValue)
  }
}
