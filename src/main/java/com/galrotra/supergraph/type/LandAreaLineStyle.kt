package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum LandAreaLineStyle. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class LandAreaLineStyle(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("LandAreaLineStyle", listOf())

    fun knownEntries(): List<LandAreaLineStyle> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): LandAreaLineStyle = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
