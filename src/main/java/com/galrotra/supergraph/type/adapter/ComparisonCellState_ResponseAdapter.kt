/*
 * Reads a ComparisonCellState from one JSON string through safeValueOf and writes it as the enum's
 * rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.ComparisonCellState

object ComparisonCellState_ResponseAdapter : Adapter<ComparisonCellState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComparisonCellState {
    // A null from nextString causes a NullPointerException through the !! before safeValueOf is
    // called.
    val rawValue = reader.nextString()!!
    return ComparisonCellState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ComparisonCellState,
  ) {
    // Only the bare string is written, with no key of its own.
    writer.value(value.rawValue)
  }
}
