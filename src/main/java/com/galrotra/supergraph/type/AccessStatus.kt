package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum AccessStatus. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class AccessStatus(
  val rawValue: String,
) {
  CLOSED("CLOSED"),
  DESTINATION("DESTINATION"),
  PERMISSIVE("PERMISSIVE"),
  PRIVATE("PRIVATE"),
  PUBLIC("PUBLIC"),
  RESTRICTED("RESTRICTED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("AccessStatus", listOf("CLOSED", "DESTINATION", "PERMISSIVE", "PRIVATE", "PUBLIC", "RESTRICTED"))

    fun knownEntries(): List<AccessStatus> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): AccessStatus = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
