/*
 * Writes a SearchFilter as JSON object fields, and supports only writing because fromJson always
 * throws. bounds, scope and area are each written only when Present. Each nested object adapter is
 * wrapped in nullable(), so Present(null) becomes JSON null.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.SearchFilter

/**
 * Writes the fields of a SearchFilter; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object SearchFilter_InputAdapter : Adapter<SearchFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchFilter,
  ) {
    if (value.bounds is Optional.Present) {
      writer.name("bounds")
      BoundsInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.bounds)
    }
    if (value.scope is Optional.Present) {
      writer.name("scope")
      // scope goes through SearchScopeFilter_InputAdapter, which can nest further scopes through
      // its parents field, so this value may be several objects deep.
      SearchScopeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.scope)
    }
    if (value.area is Optional.Present) {
      writer.name("area")
      // For example, when only area is Present, the output has an "area" object from
      // FloatFilter_InputAdapter and no bounds or scope keys.
      FloatFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.area)
    }
  }
}
