/*
 * Maps BackcountrySnowDepth to its JSON string form and back: fromJson passes the string it reads
 * to safeValueOf, and toJson writes rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.BackcountrySnowDepth

object BackcountrySnowDepth_ResponseAdapter : Adapter<BackcountrySnowDepth> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountrySnowDepth {
    // Because of the !!, a null returned by nextString ends in a NullPointerException rather than
    // an enum value.
    val rawValue = reader.nextString()!!
    return BackcountrySnowDepth.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BackcountrySnowDepth,
  ) {
    writer.value(value.rawValue)
  }
}
