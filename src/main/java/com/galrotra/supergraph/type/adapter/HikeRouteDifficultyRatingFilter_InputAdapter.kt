package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.HikeRouteDifficultyRatingFilter

/**
 * Writes the fields of a HikeRouteDifficultyRatingFilter; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object HikeRouteDifficultyRatingFilter_InputAdapter : Adapter<HikeRouteDifficultyRatingFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRouteDifficultyRatingFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HikeRouteDifficultyRatingFilter,
  ) {
    if (value.eq is Optional.Present) {
      writer.name("eq")
      HikeRouteDifficultyRating_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.eq)
    }
    if (value.`in` is Optional.Present) {
      writer.name("in")
      HikeRouteDifficultyRating_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.`in`)
    }
  }
}
