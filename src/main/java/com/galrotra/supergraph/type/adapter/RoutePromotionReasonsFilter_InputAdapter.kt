package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.RoutePromotionReasonsFilter

/**
 * Writes the fields of a RoutePromotionReasonsFilter; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object RoutePromotionReasonsFilter_InputAdapter : Adapter<RoutePromotionReasonsFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoutePromotionReasonsFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RoutePromotionReasonsFilter,
  ) {
    if (value.contains is Optional.Present) {
      writer.name("contains")
      RoutePromotionReason_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.contains)
    }
    if (value.intersects is Optional.Present) {
      writer.name("intersects")
      RoutePromotionReason_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.intersects)
    }
  }
}
