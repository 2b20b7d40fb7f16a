/*
 * Serializes the optional filter and limit variables of OffroadRoutesByAmenityQuery into an open
 * JSON object, filter first, and writes each one only when it is Present.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.OffroadRoutesByAmenityQuery
import com.galrotra.supergraph.type.adapter.OffroadRouteFilter_InputAdapter

/**
 * Writes the variables of OffroadRoutesByAmenityQuery: required ones always, optional ones only when Present.
 */
object OffroadRoutesByAmenityQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: OffroadRoutesByAmenityQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.filter is Optional.Present) {
      writer.name("filter")
      // This chain has no nullable() stage, so a Present filter always goes through the object
      // adapter and is written as a nested object.
      OffroadRouteFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.filter)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      // NullableIntAdapter writes a Present(null) limit as JSON null, which is distinct from
      // leaving the key out.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
  }
}
