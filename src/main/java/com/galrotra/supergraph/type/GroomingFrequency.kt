package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum GroomingFrequency. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class GroomingFrequency(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("GroomingFrequency", listOf())

    fun knownEntries(): List<GroomingFrequency> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): GroomingFrequency = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
