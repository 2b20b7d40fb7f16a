/*
 * Converts BackcountrySnowCondition values to and from JSON: reading takes one string token and
 * maps it with safeValueOf, and writing emits the value's rawValue as a JSON string.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.BackcountrySnowCondition

object BackcountrySnowCondition_ResponseAdapter : Adapter<BackcountrySnowCondition> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountrySnowCondition {
    // If nextString returns null, the !! throws a NullPointerException before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return BackcountrySnowCondition.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BackcountrySnowCondition,
  ) {
    writer.value(value.rawValue)
  }
}
