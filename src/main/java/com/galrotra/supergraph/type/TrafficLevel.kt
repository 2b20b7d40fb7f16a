package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum TrafficLevel. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class TrafficLevel(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("TrafficLevel", listOf())

    fun knownEntries(): List<TrafficLevel> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): TrafficLevel = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
