/*
 * Writes the variables of a campground details query as name/value pairs into a JSON object the
 * caller has opened. filter is always written, and the campsite and nearby-route filters appear
 * only when Optional.Present. Each of the two limits is written from the value when present. When
 * absent, it is filled with 50 only if withDefaultValues is true, so the caller chooses whether
 * defaults are sent explicitly or left out.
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
import com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery
import com.galrotra.supergraph.type.adapter.CampgroundFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.CampsiteFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.RouteFilter_InputAdapter

object CampgroundDetailsQueryByIdQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: CampgroundDetailsQueryByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("filter")
    CampgroundFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
    if (value.campsiteFilter is Optional.Present) {
      writer.name("campsiteFilter")
      // Unlike the filters in the other variable adapters, this chain has no nullable() step.
      CampsiteFilter_InputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.campsiteFilter)
    }
    if (value.nearbyRouteFilter is Optional.Present) {
      writer.name("nearbyRouteFilter")
      RouteFilter_InputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.nearbyRouteFilter)
    }
    if (value.campsiteLimit is Optional.Present) {
      writer.name("campsiteLimit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.campsiteLimit)
    } else if (withDefaultValues) {
      writer.name("campsiteLimit")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, 50)
    }
    if (value.nearbyRouteLimit is Optional.Present) {
      writer.name("nearbyRouteLimit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.nearbyRouteLimit)
    } else if (withDefaultValues) {
      writer.name("nearbyRouteLimit")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, 50)
    }
  }
}
