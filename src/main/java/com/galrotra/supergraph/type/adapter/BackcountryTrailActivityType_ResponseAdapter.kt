/*
 * Serializes BackcountryTrailActivityType as a JSON string: one string token is read and handed to
 * safeValueOf, and on output the value's rawValue is written.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.BackcountryTrailActivityType

object BackcountryTrailActivityType_ResponseAdapter : Adapter<BackcountryTrailActivityType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountryTrailActivityType {
    // If the reader yields null, the !! throws a NullPointerException, so safeValueOf only ever
    // receives a string.
    val rawValue = reader.nextString()!!
    return BackcountryTrailActivityType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BackcountryTrailActivityType,
  ) {
    writer.value(value.rawValue)
  }
}
