package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum SelectionStyle. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class SelectionStyle(
  val rawValue: String,
) {
  COLUMN("COLUMN"),
  FLOW("FLOW"),
  TEXT("TEXT"),
  TILE("TILE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("SelectionStyle", listOf("COLUMN", "FLOW", "TEXT", "TILE"))

    fun knownEntries(): List<SelectionStyle> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): SelectionStyle = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
