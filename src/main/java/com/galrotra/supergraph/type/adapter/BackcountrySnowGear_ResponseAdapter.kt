/*
 * Reads and writes BackcountrySnowGear as a single JSON string, using safeValueOf on the way in
 * and rawValue on the way out.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.BackcountrySnowGear

object BackcountrySnowGear_ResponseAdapter : Adapter<BackcountrySnowGear> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountrySnowGear {
    // Should nextString return null, the !! throws a NullPointerException and no value is
    // produced.
    val rawValue = reader.nextString()!!
    return BackcountrySnowGear.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BackcountrySnowGear,
  ) {
    writer.value(value.rawValue)
  }
}
