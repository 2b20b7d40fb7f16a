package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.FavoriteSort

/**
 * Writes the fields of a FavoriteSort; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object FavoriteSort_InputAdapter : Adapter<FavoriteSort> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteSort {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FavoriteSort,
  ) {
    if (value.createdAt is Optional.Present) {
      writer.name("createdAt")
      SortDirection_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.createdAt)
    }
  }
}
