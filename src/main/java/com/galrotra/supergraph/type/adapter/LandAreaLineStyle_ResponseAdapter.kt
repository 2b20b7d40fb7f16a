/*
 * Converts LandAreaLineStyle to and from a JSON string: fromJson passes the string it reads to
 * safeValueOf, and toJson writes rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.LandAreaLineStyle

object LandAreaLineStyle_ResponseAdapter : Adapter<LandAreaLineStyle> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LandAreaLineStyle {
    // Non-null only: the !! throws if nextString() yields null, so optional uses need nullable().
    val rawValue = reader.nextString()!!
    return LandAreaLineStyle.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LandAreaLineStyle,
  ) {
    writer.value(value.rawValue)
  }
}
