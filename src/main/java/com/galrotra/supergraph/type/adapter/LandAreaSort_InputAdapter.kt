/*
 * Writes a LandAreaSort input as up to three sort keys, createdAt, updatedAt and name, in that
 * order. Each key holds a SortDirection, which the enum response adapter writes as its raw string.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.LandAreaSort

/**
 * Writes the fields of a LandAreaSort; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object LandAreaSort_InputAdapter : Adapter<LandAreaSort> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LandAreaSort {
    // Sort inputs are only sent, never parsed, so fromJson throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LandAreaSort,
  ) {
    if (value.createdAt is Optional.Present) {
      writer.name("createdAt")
      // nullable() before present() lets an explicit null direction through to the writer, which
      // the non-null SortDirection_ResponseAdapter signature cannot take.
      SortDirection_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.createdAt)
    }
    if (value.updatedAt is Optional.Present) {
      writer.name("updatedAt")
      SortDirection_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.updatedAt)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      // The keys appear in the JSON in the order of these checks, so a new sort key placed here
      // would come last.
      SortDirection_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.name)
    }
  }
}
