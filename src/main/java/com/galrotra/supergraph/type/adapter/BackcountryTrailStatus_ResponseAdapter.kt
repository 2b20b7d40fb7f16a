/*
 * Reads a BackcountryTrailStatus from one JSON string through safeValueOf and writes it back as
 * its rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.BackcountryTrailStatus

object BackcountryTrailStatus_ResponseAdapter : Adapter<BackcountryTrailStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountryTrailStatus {
    // A null from nextString is not let through: the !! throws a NullPointerException.
    val rawValue = reader.nextString()!!
    return BackcountryTrailStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BackcountryTrailStatus,
  ) {
    // The output is the bare rawValue string.
    writer.value(value.rawValue)
  }
}
