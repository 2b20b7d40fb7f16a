/*
 * Serializes the first, after, sortBy and filter variables of SnowmobileRouteAllFavoritesQuery
 * into an open JSON object, emitting a name and value only for variables whose Optional is
 * Present.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery
import com.galrotra.supergraph.type.adapter.FavoriteFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.FavoriteSort_InputAdapter

public object SnowmobileRouteAllFavoritesQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: SnowmobileRouteAllFavoritesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Keys are written in a fixed order (first, after, sortBy, filter), and an Absent variable is
    // skipped without affecting the others.
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.first)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      // after is written as a string, or as JSON null when Present holds null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.after)
    }
    if (value.sortBy is Optional.Present) {
      writer.name("sortBy")
      // sortBy and filter are input objects, so obj() writes their fields as nested JSON objects
      // through their input adapters.
      FavoriteSort_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.sortBy)
    }
    if (value.filter is Optional.Present) {
      writer.name("filter")
      FavoriteFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.filter)
    }
  }
}
