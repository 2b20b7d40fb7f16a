package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.AutocompleteResultFilter

/**
 * Writes the fields of a AutocompleteResultFilter; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object AutocompleteResultFilter_InputAdapter : Adapter<AutocompleteResultFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutocompleteResultFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AutocompleteResultFilter,
  ) {
    if (value.q is Optional.Present) {
      writer.name("q")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.q)
    }
    if (value.about is Optional.Present) {
      writer.name("about")
      AutocompleteAboutFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.about)
    }
  }
}
