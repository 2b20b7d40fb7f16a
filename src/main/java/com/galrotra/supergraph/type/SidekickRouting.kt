package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum SidekickRouting. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class SidekickRouting(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("SidekickRouting", listOf())

    fun knownEntries(): List<SidekickRouting> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): SidekickRouting = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
