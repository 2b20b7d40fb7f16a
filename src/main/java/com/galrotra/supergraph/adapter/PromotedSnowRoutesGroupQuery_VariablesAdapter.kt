/*
 * Serializes the optional PromotedSnowRoutesGroupQuery variables snowFilter and limit, in that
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
import com.galrotra.supergraph.PromotedSnowRoutesGroupQuery
import com.galrotra.supergraph.type.adapter.SnowRouteFilter_InputAdapter

/**
 * Writes the variables of PromotedSnowRoutesGroupQuery: required ones always, optional ones only when Present.
 */
object PromotedSnowRoutesGroupQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: PromotedSnowRoutesGroupQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.snowFilter is Optional.Present) {
      writer.name("snowFilter")
      // nullable() before present() lets Present(null) write an explicit JSON null for snowFilter,
      // while Absent writes neither name nor value.
      SnowRouteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.snowFilter)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      // NullableIntAdapter accepts Present(null) as well and then writes null for limit.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
  }
}
