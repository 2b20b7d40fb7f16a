package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.EntityEventFilter

/**
 * Writes the fields of a EntityEventFilter; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object EntityEventFilter_InputAdapter : Adapter<EntityEventFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntityEventFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EntityEventFilter,
  ) {
    if (value.entityType is Optional.Present) {
      writer.name("entityType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.entityType)
    }
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cursor)
    }
    if (value.command is Optional.Present) {
      writer.name("command")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.command)
    }
  }
}
