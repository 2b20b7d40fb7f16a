/*
 * Writes the variables of HikeRouteFavoriteCountQuery. first and filter are both optional, and
 * each key is written only when its value is Optional.Present.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.HikeRouteFavoriteCountQuery
import com.galrotra.supergraph.type.adapter.FavoriteFilter_InputAdapter

/**
 * Writes the variables of HikeRouteFavoriteCountQuery: required ones always, optional ones only when Present.
 */
object HikeRouteFavoriteCountQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: HikeRouteFavoriteCountQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // An Absent first leaves out the key entirely. A Present(null) writes "first": null, because
    // NullableIntAdapter accepts null.
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    // filter uses the same rule. present() unwraps the Optional, and nullable() lets a
    // Present(null) come out as a JSON null.
    if (value.filter is Optional.Present) {
      writer.name("filter")
      FavoriteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
