package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum Operators. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class Operators(
  val rawValue: String,
) {
  EQ("EQ"),
  HAS("HAS"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("Operators", listOf("EQ", "HAS"))

    fun knownEntries(): List<Operators> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): Operators = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
