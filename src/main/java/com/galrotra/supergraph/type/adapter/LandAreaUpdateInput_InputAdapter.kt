/*
 * Serializes a LandAreaUpdateInput as name/value pairs in the order id, name, notes, geometry,
 * with no enclosing braces, and supports writing only.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.core.supergraph.adapters.geometryAdapter
import com.galrotra.supergraph.type.LandAreaUpdateInput

/**
 * Writes the fields of a LandAreaUpdateInput; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object LandAreaUpdateInput_InputAdapter : Adapter<LandAreaUpdateInput> {
  /**
   * Reading is refused with IllegalStateException, since this adapter only handles outgoing input
   * values.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LandAreaUpdateInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LandAreaUpdateInput,
  ) {
    // The id key is written unconditionally with the non-null StringAdapter, so every update
    // carries it.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // For example, name Absent and notes = Present(null) with id "a" produce
    // "id":"a","notes":null, and name is left out.
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.notes is Optional.Present) {
      writer.name("notes")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.notes)
    }
    if (value.geometry is Optional.Present) {
      writer.name("geometry")
      // nullable() lets a Present(null) geometry reach the JSON as null, while a non-null geometry
      // is written by geometryAdapter.
      geometryAdapter.nullable().present().toJson(writer, customScalarAdapters, value.geometry)
    }
  }
}
