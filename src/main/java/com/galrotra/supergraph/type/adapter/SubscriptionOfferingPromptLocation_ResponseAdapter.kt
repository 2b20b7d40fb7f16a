/*
 * Converts SubscriptionOfferingPromptLocation values to and from JSON strings: fromJson reads text
 * and resolves it with safeValueOf, while toJson writes the entry's rawValue as the JSON value.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SubscriptionOfferingPromptLocation

object SubscriptionOfferingPromptLocation_ResponseAdapter : Adapter<SubscriptionOfferingPromptLocation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionOfferingPromptLocation {
    // The !! turns a null result from nextString() into a NullPointerException.
    val rawValue = reader.nextString()!!
    return SubscriptionOfferingPromptLocation.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionOfferingPromptLocation,
  ) {
    writer.value(value.rawValue)
  }
}
