/*
 * Converts SupportedCurrency values to and from JSON text, reading a string and resolving it with
 * safeValueOf, and writing each entry as its rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SupportedCurrency

object SupportedCurrency_ResponseAdapter : Adapter<SupportedCurrency> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SupportedCurrency {
    // A null string makes the !! throw a NullPointerException.
    val rawValue = reader.nextString()!!
    return SupportedCurrency.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SupportedCurrency,
  ) {
    writer.value(value.rawValue)
  }
}
