/*
 * Writes the variables of a campsite details query as name/value pairs into a JSON object the
 * caller has opened. filter is always written, and the two nearby filters only when
 * Optional.Present, where a present null becomes JSON null. Each nearby limit comes from the value
 * when present. When absent, it is written as 3 only if withDefaultValues is true, and omitted
 * otherwise.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery
import com.galrotra.supergraph.type.adapter.CampsiteFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.RouteFilter_InputAdapter

object CampsiteDetailsQueryByIdQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: CampsiteDetailsQueryByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("filter")
    // This filter is required: it has no Optional check, so it is written on every call.
    CampsiteFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
    if (value.campsiteNearbyFilter is Optional.Present) {
      writer.name("campsiteNearbyFilter")
      RouteFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.campsiteNearbyFilter)
    }
    if (value.campgroundNearbyFilter is Optional.Present) {
      writer.name("campgroundNearbyFilter")
      RouteFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.campgroundNearbyFilter)
    }
    if (value.campsiteNearbyLimit is Optional.Present) {
      writer.name("campsiteNearbyLimit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.campsiteNearbyLimit)
    } else if (withDefaultValues) {
      writer.name("campsiteNearbyLimit")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, 3)
    }
    if (value.campgroundNearbyLimit is Optional.Present) {
      writer.name("campgroundNearbyLimit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.campgroundNearbyLimit)
    } else if (withDefaultValues) {
      writer.name("campgroundNearbyLimit")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, 3)
    }
  }
}
