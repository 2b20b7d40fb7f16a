/*
 * Writes the variables of SnotelAllFavoritesQuery into a JSON object that the caller has opened.
 * The four paging and filtering variables are written only when supplied, and the three time
 * intervals are written every time.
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
import com.galrotra.supergraph.SnotelAllFavoritesQuery
import com.galrotra.supergraph.type.adapter.FavoriteFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.FavoriteSort_InputAdapter
import com.galrotra.supergraph.type.adapter.TimeInterval_ResponseAdapter

/**
 * Writes the variables of SnotelAllFavoritesQuery: required ones always, optional ones only when Present.
 */
object SnotelAllFavoritesQuery_VariablesAdapter {
  /**
   * withDefaultValues is never read here.
   */
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: SnotelAllFavoritesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // For example, with filter and sortBy Absent, first = Present(20) and after = Present(null),
    // the output is first: 20, after: null, then the interval keys. Absent leaves out a key, while
    // Present(null) sends an explicit null.
    if (value.filter is Optional.Present) {
      writer.name("filter")
      FavoriteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
    if (value.sortBy is Optional.Present) {
      writer.name("sortBy")
      FavoriteSort_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sortBy)
    }
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    // The three intervals each go through the same adapter and are written unconditionally, in
    // this fixed order, after the optional variables.
    writer.name("interval")
    TimeInterval_ResponseAdapter.toJson(writer, customScalarAdapters, value.interval)
    writer.name("snowDensityInterval")
    TimeInterval_ResponseAdapter.toJson(writer, customScalarAdapters, value.snowDensityInterval)
    writer.name("airTemperatureInterval")
    TimeInterval_ResponseAdapter.toJson(writer, customScalarAdapters, value.airTemperatureInterval)
  }
}
