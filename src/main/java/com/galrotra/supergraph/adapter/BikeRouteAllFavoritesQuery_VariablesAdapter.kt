/*
 * Turns a BikeRouteAllFavoritesQuery into its JSON variables, writing name/value pairs into an
 * object the caller has already opened. Each of the four variables is optional and is written only
 * when Present, in the fixed order first, after, sortBy, filter; for example only first =
 * Present(20) gives just first: 20.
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
import com.galrotra.supergraph.BikeRouteAllFavoritesQuery
import com.galrotra.supergraph.type.adapter.FavoriteFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.FavoriteSort_InputAdapter

/**
 * Writes the variables of BikeRouteAllFavoritesQuery: required ones always, optional ones only when Present.
 */
object BikeRouteAllFavoritesQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: BikeRouteAllFavoritesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.first is Optional.Present) {
      writer.name("first")
      // Scalars need no obj(): present() unwraps the Optional and the nullable scalar adapter
      // writes a number or JSON null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    if (value.sortBy is Optional.Present) {
      writer.name("sortBy")
      // Input objects go through obj() so the sort object's braces are written around its fields.
      FavoriteSort_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sortBy)
    }
    if (value.filter is Optional.Present) {
      writer.name("filter")
      FavoriteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
