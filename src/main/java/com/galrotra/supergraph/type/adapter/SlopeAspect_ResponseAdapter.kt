/*
 * Maps SlopeAspect values to and from the plain string form used in JSON, looking strings up with
 * safeValueOf and writing each entry's rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SlopeAspect

object SlopeAspect_ResponseAdapter : Adapter<SlopeAspect> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlopeAspect {
    // nextString() must not yield null here, or the !! throws a NullPointerException.
    val rawValue = reader.nextString()!!
    return SlopeAspect.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SlopeAspect,
  ) {
    writer.value(value.rawValue)
  }
}
