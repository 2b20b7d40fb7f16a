/*
 * Maps LocationTrackerPermission to and from a JSON string: fromJson reads one string token and
 * resolves it with safeValueOf, and toJson writes the value's rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.LocationTrackerPermission

object LocationTrackerPermission_ResponseAdapter : Adapter<LocationTrackerPermission> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerPermission {
    // A null result from nextString() fails at the !! with NullPointerException.
    val rawValue = reader.nextString()!!
    return LocationTrackerPermission.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocationTrackerPermission,
  ) {
    writer.value(value.rawValue)
  }
}
