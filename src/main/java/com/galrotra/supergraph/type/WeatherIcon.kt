package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum WeatherIcon. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class WeatherIcon(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("WeatherIcon", listOf())

    fun knownEntries(): List<WeatherIcon> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): WeatherIcon = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
