/*
 * Converts SupportedOfferTemplates values to and from JSON: the text from nextString() is resolved
 * by safeValueOf, and toJson writes the entry's rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SupportedOfferTemplates

object SupportedOfferTemplates_ResponseAdapter : Adapter<SupportedOfferTemplates> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SupportedOfferTemplates {
    // nextString() must return a non-null string; otherwise the !! throws a NullPointerException.
    val rawValue = reader.nextString()!!
    return SupportedOfferTemplates.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SupportedOfferTemplates,
  ) {
    writer.value(value.rawValue)
  }
}
