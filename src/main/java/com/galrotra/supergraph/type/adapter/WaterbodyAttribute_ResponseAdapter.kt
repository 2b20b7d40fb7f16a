/*
 * Serializes WaterbodyAttribute as one JSON string value: rawValue going out and safeValueOf
 * coming in.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.WaterbodyAttribute

object WaterbodyAttribute_ResponseAdapter : Adapter<WaterbodyAttribute> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WaterbodyAttribute {
    // A null from nextString throws at the !! rather than being passed to safeValueOf.
    val rawValue = reader.nextString()!!
    return WaterbodyAttribute.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WaterbodyAttribute,
  ) {
    // rawValue is written, which is the string form that fromJson accepts.
    writer.value(value.rawValue)
  }
}
