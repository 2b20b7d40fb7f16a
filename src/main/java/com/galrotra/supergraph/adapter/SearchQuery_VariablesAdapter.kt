/*
 * Writes the five optional variables of a SearchQuery into a JSON object the caller has already
 * opened, one name/value pair for each variable that is set. Nothing is written unconditionally,
 * so a query with every variable Absent adds no keys, and the keys always come out in the order q,
 * bounds, location, first, filter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.SearchQuery
import com.galrotra.supergraph.type.adapter.BoundsInput_InputAdapter
import com.galrotra.supergraph.type.adapter.PointInput_InputAdapter
import com.galrotra.supergraph.type.adapter.SearchFilter_InputAdapter

object SearchQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: SearchQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    if (value.q is Optional.Present) {
      writer.name("q")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.q)
    }
    if (value.bounds is Optional.Present) {
      writer.name("bounds")
      // The adapter chain reads inside out: obj writes the BoundsInput fields as a nested object,
      // nullable lets Present(null) come out as JSON null, and present unwraps the Optional.
      BoundsInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.bounds)
    }
    if (value.location is Optional.Present) {
      writer.name("location")
      PointInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.location)
    }
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.filter is Optional.Present) {
      writer.name("filter")
      SearchFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
