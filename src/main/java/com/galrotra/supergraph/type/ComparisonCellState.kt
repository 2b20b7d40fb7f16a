package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum ComparisonCellState. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class ComparisonCellState(
  val rawValue: String,
) {
  CHECK("CHECK"),
  EMPTY("EMPTY"),
  X("X"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("ComparisonCellState", listOf("CHECK", "EMPTY", "X"))

    fun knownEntries(): List<ComparisonCellState> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): ComparisonCellState = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
