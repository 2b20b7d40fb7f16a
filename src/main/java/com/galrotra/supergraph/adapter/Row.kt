/*
 * Converts a comparison row between JSON and OnboardingResponseQuery.Row: a __typename, a label
 * string and a list of ComparisonCellState values. Fields may arrive in any order, and each is
 * routed by its position in RESPONSE_NAMES. Once the reader yields no listed name, all three
 * fields must be present before the Row is built. toJson writes them back in list order.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.ComparisonCellState
import com.galrotra.supergraph.type.adapter.ComparisonCellState_ResponseAdapter

object OnboardingResponseQuery_ResponseAdapter_Row : Adapter<OnboardingResponseQuery.Row> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Row {
    var __typename: String? = null
    var label: String? = null
    var cells: List<ComparisonCellState>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
        // Cells are read as a JSON array whose elements go one by one through
        // ComparisonCellState_ResponseAdapter. An empty array gives an empty list, and that list
        // passes the check below, because only a field that never appeared leaves cells null.
        2 -> cells = ComparisonCellState_ResponseAdapter.list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    if (label == null) {
      missingField(reader, "label")
    }
    if (cells == null) {
      missingField(reader, "cells")
    }
    return OnboardingResponseQuery.Row(
      __typename = __typename,
      label = label,
      cells = cells
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnboardingResponseQuery.Row) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("label")
    StringAdapter.toJson(writer, customScalarAdapters, value.label)

    writer.name("cells")
    // Each cell becomes one array element, in the same order as in value.cells.
    ComparisonCellState_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.cells)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename", "label", "cells")
}
