package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum SidekickResponseTextFormat. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class SidekickResponseTextFormat(
  val rawValue: String,
) {
  MARKDOWN("MARKDOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("SidekickResponseTextFormat", listOf("MARKDOWN"))

    fun knownEntries(): List<SidekickResponseTextFormat> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): SidekickResponseTextFormat = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
