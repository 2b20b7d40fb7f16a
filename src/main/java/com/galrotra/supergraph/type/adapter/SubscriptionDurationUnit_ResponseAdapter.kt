/*
 * Converts SubscriptionDurationUnit values to and from the string form used in JSON, mapping text
 * to an entry with safeValueOf and writing entries as rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SubscriptionDurationUnit

object SubscriptionDurationUnit_ResponseAdapter : Adapter<SubscriptionDurationUnit> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionDurationUnit {
    // If nextString() yields null, the !! throws a NullPointerException before any lookup.
    val rawValue = reader.nextString()!!
    return SubscriptionDurationUnit.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionDurationUnit,
  ) {
    writer.value(value.rawValue)
  }
}
