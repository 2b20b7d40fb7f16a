/*
 * Maps the EducationDisplayMode enum to and from a JSON string: fromJson resolves the string
 * through safeValueOf, and toJson writes rawValue back.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.EducationDisplayMode

object EducationDisplayMode_ResponseAdapter : Adapter<EducationDisplayMode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EducationDisplayMode {
    // The !! turns a null read into an exception, so a nullable position needs a nullable()
    // wrapper around this adapter.
    val rawValue = reader.nextString()!!
    return EducationDisplayMode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EducationDisplayMode,
  ) {
    writer.value(value.rawValue)
  }
}
