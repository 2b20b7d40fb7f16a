package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum SubscriptionDurationUnit. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class SubscriptionDurationUnit(
  val rawValue: String,
) {
  DAY("DAY"),
  HOUR("HOUR"),
  MINUTE("MINUTE"),
  MONTH("MONTH"),
  YEAR("YEAR"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("SubscriptionDurationUnit", listOf("DAY", "HOUR", "MINUTE", "MONTH", "YEAR"))

    fun knownEntries(): List<SubscriptionDurationUnit> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): SubscriptionDurationUnit = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
