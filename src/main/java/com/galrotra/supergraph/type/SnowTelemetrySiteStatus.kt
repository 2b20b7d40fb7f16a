package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum SnowTelemetrySiteStatus. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class SnowTelemetrySiteStatus(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("SnowTelemetrySiteStatus", listOf())

    fun knownEntries(): List<SnowTelemetrySiteStatus> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): SnowTelemetrySiteStatus = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
