/*
 * Converts TimeInterval values to and from JSON strings, resolving read text with safeValueOf and
 * writing each entry's rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.TimeInterval

object TimeInterval_ResponseAdapter : Adapter<TimeInterval> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeInterval {
    // A null from nextString() fails here, because the !! throws a NullPointerException.
    val rawValue = reader.nextString()!!
    return TimeInterval.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TimeInterval,
  ) {
    writer.value(value.rawValue)
  }
}
