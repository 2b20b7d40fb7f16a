/*
 * Reads an OffroadVehicleLegalClass from a single JSON string token through safeValueOf and writes
 * one back as the value's rawValue string.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.OffroadVehicleLegalClass

object OffroadVehicleLegalClass_ResponseAdapter : Adapter<OffroadVehicleLegalClass> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffroadVehicleLegalClass {
    // When nextString() gives null, the !! throws NullPointerException and no value is returned.
    val rawValue = reader.nextString()!!
    return OffroadVehicleLegalClass.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OffroadVehicleLegalClass,
  ) {
    writer.value(value.rawValue)
  }
}
