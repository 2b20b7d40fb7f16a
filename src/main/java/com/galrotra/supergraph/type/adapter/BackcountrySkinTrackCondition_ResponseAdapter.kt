/*
 * Maps BackcountrySkinTrackCondition to and from its JSON string. fromJson passes the string it
 * reads to BackcountrySkinTrackCondition.safeValueOf, and toJson writes the constant's rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.BackcountrySkinTrackCondition

object BackcountrySkinTrackCondition_ResponseAdapter : Adapter<BackcountrySkinTrackCondition> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountrySkinTrackCondition {
    // The !! throws on a JSON null, so only non-null strings can be read here.
    val rawValue = reader.nextString()!!
    return BackcountrySkinTrackCondition.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BackcountrySkinTrackCondition,
  ) {
    // Writing rawValue gives the same string form that fromJson reads.
    writer.value(value.rawValue)
  }
}
