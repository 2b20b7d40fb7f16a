package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum SortDirection. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class SortDirection(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("SortDirection", listOf())

    fun knownEntries(): List<SortDirection> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): SortDirection = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
