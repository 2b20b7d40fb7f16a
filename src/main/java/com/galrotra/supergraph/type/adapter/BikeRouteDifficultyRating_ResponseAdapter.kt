/*
 * Reads a BikeRouteDifficultyRating from a JSON string through safeValueOf and writes one as its
 * rawValue string.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.BikeRouteDifficultyRating

object BikeRouteDifficultyRating_ResponseAdapter : Adapter<BikeRouteDifficultyRating> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRouteDifficultyRating {
    // The !! turns a null result from nextString into a NullPointerException.
    val rawValue = reader.nextString()!!
    return BikeRouteDifficultyRating.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BikeRouteDifficultyRating,
  ) {
    // Only the string is written, so the value lands wherever the caller has placed a name or an
    // array slot.
    writer.value(value.rawValue)
  }
}
