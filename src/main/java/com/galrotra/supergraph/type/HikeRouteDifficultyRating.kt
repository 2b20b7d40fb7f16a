package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum HikeRouteDifficultyRating. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class HikeRouteDifficultyRating(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("HikeRouteDifficultyRating", listOf())

    fun knownEntries(): List<HikeRouteDifficultyRating> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): HikeRouteDifficultyRating = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
