package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum PeriodOfDay. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class PeriodOfDay(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("PeriodOfDay", listOf())

    fun knownEntries(): List<PeriodOfDay> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): PeriodOfDay = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
