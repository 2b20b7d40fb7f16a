package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum HydrographicCategory. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class HydrographicCategory(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("HydrographicCategory", listOf())

    fun knownEntries(): List<HydrographicCategory> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): HydrographicCategory = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
