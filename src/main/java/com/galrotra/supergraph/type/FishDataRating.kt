package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum FishDataRating. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class FishDataRating(
  val rawValue: String,
) {
  OUTLIER("OUTLIER"),
  HIGH("HIGH"),
  ABOVE_AVERAGE("ABOVE_AVERAGE"),
  AVERAGE("AVERAGE"),
  BELOW_AVERAGE("BELOW_AVERAGE"),
  LOW("LOW"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("FishDataRating", listOf("OUTLIER", "HIGH", "ABOVE_AVERAGE", "AVERAGE", "BELOW_AVERAGE", "LOW"))

    fun knownEntries(): List<FishDataRating> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): FishDataRating = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
