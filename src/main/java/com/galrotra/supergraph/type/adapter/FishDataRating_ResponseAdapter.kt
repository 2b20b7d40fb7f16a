/*
 * Reads and writes FishDataRating as a bare JSON string; the object keeps no state, so the single
 * instance serves every call.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.FishDataRating

object FishDataRating_ResponseAdapter : Adapter<FishDataRating> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FishDataRating {
    // If nextString() returns null, the !! throws a NullPointerException.
    val rawValue = reader.nextString()!!
    return FishDataRating.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FishDataRating,
  ) {
    writer.value(value.rawValue)
  }
}
