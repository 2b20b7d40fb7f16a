package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum LocationTrackerPermission. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class LocationTrackerPermission(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("LocationTrackerPermission", listOf())

    fun knownEntries(): List<LocationTrackerPermission> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): LocationTrackerPermission = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
