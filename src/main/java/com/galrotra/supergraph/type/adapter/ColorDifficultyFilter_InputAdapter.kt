package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.ColorDifficultyFilter

/**
 * Writes the fields of a ColorDifficultyFilter; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object ColorDifficultyFilter_InputAdapter : Adapter<ColorDifficultyFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorDifficultyFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ColorDifficultyFilter,
  ) {
    if (value.eq is Optional.Present) {
      writer.name("eq")
      ColorDifficulty_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.eq)
    }
    if (value.`in` is Optional.Present) {
      writer.name("in")
      ColorDifficulty_ResponseAdapter.list().present().toJson(writer, customScalarAdapters, value.`in`)
    }
  }
}
