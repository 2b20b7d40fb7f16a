/*
 * Writes the first and filter variables of SnowmobileRouteFavoriteCountQuery into an open JSON
 * object, and each key appears only when its Optional is Present.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.SnowmobileRouteFavoriteCountQuery
import com.galrotra.supergraph.type.adapter.FavoriteFilter_InputAdapter

public object SnowmobileRouteFavoriteCountQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: SnowmobileRouteFavoriteCountQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // For example, Optional.Present(10) writes first as 10, Present(null) writes it as null, and
    // Absent writes nothing.
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.first)
    }
    if (value.filter is Optional.Present) {
      writer.name("filter")
      // FavoriteFilter_InputAdapter writes filter's fields as a nested object, or null is written
      // in its place.
      FavoriteFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.filter)
    }
  }
}
