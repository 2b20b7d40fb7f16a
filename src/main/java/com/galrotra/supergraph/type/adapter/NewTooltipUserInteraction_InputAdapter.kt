package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.NewTooltipUserInteraction

/**
 * Writes the fields of a NewTooltipUserInteraction; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object NewTooltipUserInteraction_InputAdapter : Adapter<NewTooltipUserInteraction> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewTooltipUserInteraction {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NewTooltipUserInteraction,
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("interactionResult")
    InteractionResult_ResponseAdapter.toJson(writer, customScalarAdapters, value.interactionResult)
  }
}
