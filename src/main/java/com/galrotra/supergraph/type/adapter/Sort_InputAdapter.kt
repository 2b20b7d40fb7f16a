package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.Sort

/**
 * Writes the fields of a Sort; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object Sort_InputAdapter : Adapter<Sort> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Sort {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Sort,
  ) {
    if (value.category is Optional.Present) {
      writer.name("category")
      SortDirection_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.category)
    }
    if (value.closestTo is Optional.Present) {
      writer.name("closestTo")
      PointInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.closestTo)
    }
  }
}
