/*
 * Converts the SecondaryCtaPosition enum between its JSON string and the Kotlin value, using
 * safeValueOf when reading and rawValue when writing.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SecondaryCtaPosition

object SecondaryCtaPosition_ResponseAdapter : Adapter<SecondaryCtaPosition> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SecondaryCtaPosition {
    // The !! turns a null result from nextString into a NullPointerException.
    val rawValue = reader.nextString()!!
    return SecondaryCtaPosition.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SecondaryCtaPosition,
  ) {
    writer.value(value.rawValue)
  }
}
