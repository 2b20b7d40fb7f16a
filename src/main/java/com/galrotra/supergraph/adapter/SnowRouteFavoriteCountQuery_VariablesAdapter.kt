/*
 * Writes the variables of SnowRouteFavoriteCountQuery as JSON name/value pairs into a writer the
 * caller has already opened inside an object. Each variable is emitted only when its Optional is
 * Present, so an Absent value leaves the key out entirely, while Present(null) writes an explicit
 * JSON null.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.SnowRouteFavoriteCountQuery
import com.galrotra.supergraph.type.adapter.FavoriteFilter_InputAdapter

public object SnowRouteFavoriteCountQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: SnowRouteFavoriteCountQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.first is Optional.Present) {
      writer.name("first")
      // present() unwraps the Optional before the nullable Int adapter writes the number or null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.first)
    }
    if (value.filter is Optional.Present) {
      writer.name("filter")
      FavoriteFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.filter)
    }
  }
}
