package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum SlopeAspect. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class SlopeAspect(
  val rawValue: String,
) {
  ALL("ALL"),
  E("E"),
  N("N"),
  NE("NE"),
  NW("NW"),
  S("S"),
  SE("SE"),
  SW("SW"),
  W("W"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("SlopeAspect", listOf("ALL", "E", "N", "NE", "NW", "S", "SE", "SW", "W"))

    fun knownEntries(): List<SlopeAspect> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): SlopeAspect = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
