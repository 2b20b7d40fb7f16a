/*
 * Serializes the single optional filter variable of OffroadRouteIsFavoriteQuery into an open JSON
 * object; when filter is Absent, nothing at all is written.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.OffroadRouteIsFavoriteQuery
import com.galrotra.supergraph.type.adapter.OffroadRouteFilter_InputAdapter

/**
 * Writes the variables of OffroadRouteIsFavoriteQuery: required ones always, optional ones only when Present.
 */
object OffroadRouteIsFavoriteQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: OffroadRouteIsFavoriteQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.filter is Optional.Present) {
      writer.name("filter")
      // present() unwraps the Optional, nullable() turns Present(null) into JSON null, and obj()
      // frames the input adapter's fields as a nested object.
      OffroadRouteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
