package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum TimeInterval. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class TimeInterval(
  val rawValue: String,
) {
  HOUR("HOUR"),
  MINUTE("MINUTE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("TimeInterval", listOf("HOUR", "MINUTE"))

    fun knownEntries(): List<TimeInterval> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): TimeInterval = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
