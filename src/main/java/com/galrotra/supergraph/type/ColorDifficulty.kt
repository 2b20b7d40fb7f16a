package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum ColorDifficulty. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class ColorDifficulty(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("ColorDifficulty", listOf())

    fun knownEntries(): List<ColorDifficulty> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): ColorDifficulty = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
