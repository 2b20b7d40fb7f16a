package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum LandAreaLineWeight. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class LandAreaLineWeight(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("LandAreaLineWeight", listOf())

    fun knownEntries(): List<LandAreaLineWeight> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): LandAreaLineWeight = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
