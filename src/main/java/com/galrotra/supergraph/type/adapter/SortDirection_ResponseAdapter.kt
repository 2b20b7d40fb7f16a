/*
 * Converts SortDirection values to and from JSON text via safeValueOf and rawValue;
 * Sort_InputAdapter writes its category field through toJson.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SortDirection

object SortDirection_ResponseAdapter : Adapter<SortDirection> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SortDirection {
    // A null from nextString() makes the !! throw a NullPointerException.
    val rawValue = reader.nextString()!!
    return SortDirection.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SortDirection,
  ) {
    writer.value(value.rawValue)
  }
}
