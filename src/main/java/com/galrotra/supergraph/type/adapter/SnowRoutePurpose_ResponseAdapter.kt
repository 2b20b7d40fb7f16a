/*
 * Converts SnowRoutePurpose values to and from JSON text: fromJson turns a string into an entry
 * with safeValueOf, and toJson writes rawValue back out.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SnowRoutePurpose

object SnowRoutePurpose_ResponseAdapter : Adapter<SnowRoutePurpose> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowRoutePurpose {
    // The !! makes a null string fail with a NullPointerException instead of reaching safeValueOf.
    val rawValue = reader.nextString()!!
    return SnowRoutePurpose.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SnowRoutePurpose,
  ) {
    writer.value(value.rawValue)
  }
}
