package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.SearchScopeFilter

/**
 * Writes the fields of a SearchScopeFilter; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object SearchScopeFilter_InputAdapter : Adapter<SearchScopeFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchScopeFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchScopeFilter,
  ) {
    if (value.parents is Optional.Present) {
      writer.name("parents")
      SearchScopeFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.parents)
    }
    if (value.slug is Optional.Present) {
      writer.name("slug")
      StringFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.slug)
    }
  }
}
