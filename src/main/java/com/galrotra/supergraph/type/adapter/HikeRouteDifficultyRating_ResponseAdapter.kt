/*
 * Converts HikeRouteDifficultyRating to and from a JSON string;
 * HikeRouteDifficultyRatingFilter_InputAdapter wraps it in nullable() for eq and in
 * list().nullable() for in.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.HikeRouteDifficultyRating

object HikeRouteDifficultyRating_ResponseAdapter : Adapter<HikeRouteDifficultyRating> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRouteDifficultyRating {
    val rawValue = reader.nextString()!!
    return HikeRouteDifficultyRating.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HikeRouteDifficultyRating,
  ) {
    // Each single value or list element is written as its rawValue, one JSON string per constant.
    writer.value(value.rawValue)
  }
}
