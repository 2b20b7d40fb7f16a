/*
 * Maps MatchOperator to a JSON string and back: a read takes one string token and passes it to
 * safeValueOf, and a write emits rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.MatchOperator

object MatchOperator_ResponseAdapter : Adapter<MatchOperator> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchOperator {
    // The !! turns a null from nextString() into a NullPointerException.
    val rawValue = reader.nextString()!!
    return MatchOperator.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MatchOperator,
  ) {
    writer.value(value.rawValue)
  }
}
