package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum TrailcamBatteryType. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class TrailcamBatteryType(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("TrailcamBatteryType", listOf())

    fun knownEntries(): List<TrailcamBatteryType> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): TrailcamBatteryType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
