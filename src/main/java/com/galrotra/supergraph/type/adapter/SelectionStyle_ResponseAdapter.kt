/*
 * Reads a JSON string into a SelectionStyle through safeValueOf and writes a SelectionStyle back
 * as its rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SelectionStyle

object SelectionStyle_ResponseAdapter : Adapter<SelectionStyle> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectionStyle {
    // If nextString returns null, the !! throws a NullPointerException.
    val rawValue = reader.nextString()!!
    return SelectionStyle.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SelectionStyle,
  ) {
    writer.value(value.rawValue)
  }
}
