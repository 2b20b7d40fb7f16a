/*
 * Serializes the four PreviewsByCategoryQuery variables into the open JSON object in a fixed
 * order: filter, sort, after, then limit, each through its own Apollo adapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.PreviewsByCategoryQuery
import com.galrotra.supergraph.type.adapter.Filter_InputAdapter
import com.galrotra.supergraph.type.adapter.Sort_InputAdapter

/**
 * Writes the variables of PreviewsByCategoryQuery: required ones always, optional ones only when Present.
 */
object PreviewsByCategoryQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: PreviewsByCategoryQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("filter")
    Filter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
    // For example, with sort Absent, after Present("x") and limit Present(20), the keys filter,
    // after and limit are written. An Absent value leaves out both the name and the value.
    if (value.sort is Optional.Present) {
      writer.name("sort")
      // present() unwraps the Present value, and list() writes the sort inputs as a JSON array of
      // objects.
      Sort_InputAdapter.obj().list().present().toJson(writer, customScalarAdapters, value.sort)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
  }
}
