/*
 * Maps InteractionResult between the Kotlin enum and the JSON string sent over the wire, reading
 * through safeValueOf and writing through rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.InteractionResult

object InteractionResult_ResponseAdapter : Adapter<InteractionResult> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractionResult {
    val rawValue = reader.nextString()!!
    // Only string tokens are expected here; a null result from nextString() throws at !!.
    return InteractionResult.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InteractionResult,
  ) {
    writer.value(value.rawValue)
  }
}
