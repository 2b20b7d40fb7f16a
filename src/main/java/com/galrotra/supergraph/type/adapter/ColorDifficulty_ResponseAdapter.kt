/*
 * Converts ColorDifficulty between a JSON string and the enum, using safeValueOf when reading and
 * rawValue when writing.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.ColorDifficulty

object ColorDifficulty_ResponseAdapter : Adapter<ColorDifficulty> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorDifficulty {
    // The !! throws a NullPointerException if nextString returns null.
    val rawValue = reader.nextString()!!
    return ColorDifficulty.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ColorDifficulty,
  ) {
    // ColorDifficultyFilter_InputAdapter calls this for eq and for each entry of in, so all of
    // them are written as rawValue strings.
    writer.value(value.rawValue)
  }
}
