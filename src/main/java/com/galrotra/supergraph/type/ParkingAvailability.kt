package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum ParkingAvailability. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class ParkingAvailability(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("ParkingAvailability", listOf())

    fun knownEntries(): List<ParkingAvailability> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): ParkingAvailability = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
