package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.galrotra.supergraph.type.SetupSelectionSet

/**
 * Writes the fields of a SetupSelectionSet; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object SetupSelectionSet_InputAdapter : Adapter<SetupSelectionSet> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetupSelectionSet {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SetupSelectionSet,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("selectedIds")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.selectedIds)
  }
}
