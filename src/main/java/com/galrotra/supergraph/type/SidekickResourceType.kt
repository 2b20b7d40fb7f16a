package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum SidekickResourceType. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class SidekickResourceType(
  val rawValue: String,
) {
  DEEP_LINK("DEEP_LINK"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("SidekickResourceType", listOf("DEEP_LINK"))

    fun knownEntries(): List<SidekickResourceType> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): SidekickResourceType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
