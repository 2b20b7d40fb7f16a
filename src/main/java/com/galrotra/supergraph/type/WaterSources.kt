package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum WaterSources. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class WaterSources(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("WaterSources", listOf())

    fun knownEntries(): List<WaterSources> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): WaterSources = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
