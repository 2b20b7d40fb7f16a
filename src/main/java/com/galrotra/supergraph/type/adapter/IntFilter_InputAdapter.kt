package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.IntFilter

/**
 * Writes the fields of a IntFilter; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object IntFilter_InputAdapter : Adapter<IntFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IntFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: IntFilter,
  ) {
    if (value.gt is Optional.Present) {
      writer.name("gt")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.gt)
    }
    if (value.lt is Optional.Present) {
      writer.name("lt")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.lt)
    }
    if (value.eq is Optional.Present) {
      writer.name("eq")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.eq)
    }
  }
}
