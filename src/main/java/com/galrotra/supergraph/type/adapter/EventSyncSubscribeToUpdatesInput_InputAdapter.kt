package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.type.EventSyncSubscribeToUpdatesInput

/**
 * Writes the fields of a EventSyncSubscribeToUpdatesInput; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object EventSyncSubscribeToUpdatesInput_InputAdapter : Adapter<EventSyncSubscribeToUpdatesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventSyncSubscribeToUpdatesInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EventSyncSubscribeToUpdatesInput,
  ) {
    writer.name("filter")
    EntityEventFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
  }
}
