package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum SecondaryCtaPosition. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class SecondaryCtaPosition(
  val rawValue: String,
) {
  UPPER_LEFT("UPPER_LEFT"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("SecondaryCtaPosition", listOf("UPPER_LEFT"))

    fun knownEntries(): List<SecondaryCtaPosition> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): SecondaryCtaPosition = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
