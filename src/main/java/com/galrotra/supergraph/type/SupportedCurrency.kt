package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum SupportedCurrency. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class SupportedCurrency(
  val rawValue: String,
) {
  CAD("CAD"),
  USD("USD"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("SupportedCurrency", listOf("CAD", "USD"))

    fun knownEntries(): List<SupportedCurrency> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): SupportedCurrency = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
