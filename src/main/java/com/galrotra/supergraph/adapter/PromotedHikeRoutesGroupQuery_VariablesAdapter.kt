/*
 * Serializes the optional PromotedHikeRoutesGroupQuery variables hikeFilter and limit, in that
 * order, into the open JSON object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.PromotedHikeRoutesGroupQuery
import com.galrotra.supergraph.type.adapter.HikeRouteFilter_InputAdapter

/**
 * Writes the variables of PromotedHikeRoutesGroupQuery: required ones always, optional ones only when Present.
 */
object PromotedHikeRoutesGroupQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: PromotedHikeRoutesGroupQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.hikeFilter is Optional.Present) {
      writer.name("hikeFilter")
      // Because nullable() comes before present(), Present(null) writes an explicit JSON null for
      // hikeFilter, whereas Absent leaves the key out.
      HikeRouteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.hikeFilter)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      // NullableIntAdapter also accepts Present(null) and then writes null for limit.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
  }
}
