/*
 * Turns a JSON string into a BackcountrySnowStatus through safeValueOf, and writes a
 * BackcountrySnowStatus back as its rawValue string.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.BackcountrySnowStatus

object BackcountrySnowStatus_ResponseAdapter : Adapter<BackcountrySnowStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountrySnowStatus {
    // The !! converts a null string from the reader into a NullPointerException instead of
    // forwarding null.
    val rawValue = reader.nextString()!!
    return BackcountrySnowStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BackcountrySnowStatus,
  ) {
    writer.value(value.rawValue)
  }
}
