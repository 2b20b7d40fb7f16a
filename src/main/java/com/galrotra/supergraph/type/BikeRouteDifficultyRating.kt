package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum BikeRouteDifficultyRating. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class BikeRouteDifficultyRating(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("BikeRouteDifficultyRating", listOf())

    fun knownEntries(): List<BikeRouteDifficultyRating> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): BikeRouteDifficultyRating = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
