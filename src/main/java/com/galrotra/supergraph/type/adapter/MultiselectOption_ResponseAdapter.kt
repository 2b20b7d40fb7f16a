/*
 * Turns a JSON string into a MultiselectOption through safeValueOf, and writes a MultiselectOption
 * as its rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.MultiselectOption

object MultiselectOption_ResponseAdapter : Adapter<MultiselectOption> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MultiselectOption {
    // The !! makes a null string token fail with NullPointerException.
    val rawValue = reader.nextString()!!
    return MultiselectOption.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MultiselectOption,
  ) {
    writer.value(value.rawValue)
  }
}
