/*
 * Maps the PeriodOfDay enum to and from JSON. It reads a single string token through safeValueOf
 * and writes rawValue back out.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.PeriodOfDay

object PeriodOfDay_ResponseAdapter : Adapter<PeriodOfDay> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PeriodOfDay {
    // The !! throws a NullPointerException if nextString yields null.
    val rawValue = reader.nextString()!!
    return PeriodOfDay.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PeriodOfDay,
  ) {
    writer.value(value.rawValue)
  }
}
