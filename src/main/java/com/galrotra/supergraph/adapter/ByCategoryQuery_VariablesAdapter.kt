/*
 * Writes the variables of a by-category query as name/value pairs into a JSON object the caller
 * has opened. filter is always written, while sort, after and limit appear only when
 * Optional.Present, so an omitted one sends no key.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.ByCategoryQuery
import com.galrotra.supergraph.type.adapter.Filter_InputAdapter
import com.galrotra.supergraph.type.adapter.Sort_InputAdapter

object ByCategoryQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: ByCategoryQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // filter is required: it is written on every call, with no Optional check and no nullable()
    // wrapper.
    writer.name("filter")
    Filter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
    if (value.sort is Optional.Present) {
      writer.name("sort")
      // Each sort entry goes through Sort_InputAdapter, and unlike after and limit, this chain has
      // no nullable() step.
      Sort_InputAdapter.obj().list().present()
          .toJson(writer, customScalarAdapters, value.sort)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.after)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.limit)
    }
  }
}
