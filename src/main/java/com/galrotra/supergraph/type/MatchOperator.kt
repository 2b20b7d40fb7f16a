package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum MatchOperator. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class MatchOperator(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("MatchOperator", listOf())

    fun knownEntries(): List<MatchOperator> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): MatchOperator = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
