/*
 * Converts the RoutePromotionReason enum to and from its JSON string.
 * RoutePromotionReasonsFilter_InputAdapter also uses this adapter for contains and intersects, so
 * toJson runs when requests are written.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.RoutePromotionReason

object RoutePromotionReason_ResponseAdapter : Adapter<RoutePromotionReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoutePromotionReason {
    // A null from nextString fails at !! with a NullPointerException.
    val rawValue = reader.nextString()!!
    return RoutePromotionReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RoutePromotionReason,
  ) {
    writer.value(value.rawValue)
  }
}
