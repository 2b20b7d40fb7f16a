package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum WaterbodyAttribute. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class WaterbodyAttribute(
  val rawValue: String,
) {
  FISHING_AREAS("FISHING_AREAS"),
  FISH_STOCKING_DATA("FISH_STOCKING_DATA"),
  FISH_SURVEY_DATA("FISH_SURVEY_DATA"),
  SPECIAL_FISHING_REGULATIONS("SPECIAL_FISHING_REGULATIONS"),
  WATER_ACCESS("WATER_ACCESS"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("WaterbodyAttribute", listOf("FISHING_AREAS", "FISH_STOCKING_DATA", "FISH_SURVEY_DATA", "SPECIAL_FISHING_REGULATIONS", "WATER_ACCESS"))

    fun knownEntries(): List<WaterbodyAttribute> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): WaterbodyAttribute = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
