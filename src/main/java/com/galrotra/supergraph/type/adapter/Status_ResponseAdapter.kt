/*
 * Converts Status values to and from JSON text; SnowRouteFilter_InputAdapter and
 * SnowTelemetrySiteFilter_InputAdapter write their statuses arrays element by element through
 * toJson.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.Status

object Status_ResponseAdapter : Adapter<Status> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Status {
    // The !! throws a NullPointerException on a null string.
    val rawValue = reader.nextString()!!
    return Status.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Status,
  ) {
    writer.value(value.rawValue)
  }
}
