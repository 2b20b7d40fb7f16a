/*
 * Writes the variables of HikeRouteIsFavoriteQuery, where filter is the only one. It is written
 * only when it is Optional.Present.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.HikeRouteIsFavoriteQuery
import com.galrotra.supergraph.type.adapter.HikeRouteFilter_InputAdapter

/**
 * Writes the variables of HikeRouteIsFavoriteQuery: required ones always, optional ones only when Present.
 */
object HikeRouteIsFavoriteQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: HikeRouteIsFavoriteQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.filter is Optional.Present) {
      writer.name("filter")
      // present() is applied without nullable(), so the filter inside Present must be a non-null
      // object.
      HikeRouteFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
