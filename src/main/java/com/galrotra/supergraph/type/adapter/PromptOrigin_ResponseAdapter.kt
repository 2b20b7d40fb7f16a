/*
 * Converts the PromptOrigin enum between its JSON string and the Kotlin value, using safeValueOf
 * when reading and rawValue when writing.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.PromptOrigin

object PromptOrigin_ResponseAdapter : Adapter<PromptOrigin> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromptOrigin {
    // A null token result fails at !! with a NullPointerException.
    val rawValue = reader.nextString()!!
    return PromptOrigin.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PromptOrigin,
  ) {
    writer.value(value.rawValue)
  }
}
