package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.AutocompleteAboutFilter

/**
 * Writes the fields of a AutocompleteAboutFilter; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object AutocompleteAboutFilter_InputAdapter : Adapter<AutocompleteAboutFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutocompleteAboutFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AutocompleteAboutFilter,
  ) {
    if (value.id is Optional.Present) {
      writer.name("id")
      StringFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.type is Optional.Present) {
      writer.name("type")
      StringFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.type)
    }
  }
}
