/*
 * Serializes the lightTourFilter and limit variables of SnowRoutesByPromotionQuery into an open
 * JSON object, writing each name before its value and skipping any variable whose Optional is
 * Absent.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.SnowRoutesByPromotionQuery
import com.galrotra.supergraph.type.adapter.SnowRouteFilter_InputAdapter

public object SnowRoutesByPromotionQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: SnowRoutesByPromotionQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.lightTourFilter is Optional.Present) {
      writer.name("lightTourFilter")
      // obj() writes the filter's input fields as a nested JSON object, and nullable() allows
      // Present(null).
      SnowRouteFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.lightTourFilter)
    }
    // limit is omitted when Absent, so the server receives no value rather than null.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.limit)
    }
  }
}
