package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum EducationDisplayMode. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class EducationDisplayMode(
  val rawValue: String,
) {
  INTERACTIVE("INTERACTIVE"),
  PASSIVE("PASSIVE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("EducationDisplayMode", listOf("INTERACTIVE", "PASSIVE"))

    fun knownEntries(): List<EducationDisplayMode> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): EducationDisplayMode = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
