/*
 * Maps ActionType to and from its JSON string. The string read in goes to ActionType.safeValueOf,
 * and rawValue is what gets written out.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.ActionType

object ActionType_ResponseAdapter : Adapter<ActionType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionType {
    // A JSON null makes the !! throw, so null has to be dealt with by a wrapping adapter.
    val rawValue = reader.nextString()!!
    return ActionType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActionType,
  ) {
    writer.value(value.rawValue)
  }
}
