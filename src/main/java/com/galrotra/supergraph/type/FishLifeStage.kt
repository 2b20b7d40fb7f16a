package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum FishLifeStage. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class FishLifeStage(
  val rawValue: String,
) {
  FRY("FRY"),
  FINGERLING("FINGERLING"),
  YEARLING("YEARLING"),
  ADULT("ADULT"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("FishLifeStage", listOf("FRY", "FINGERLING", "YEARLING", "ADULT"))

    fun knownEntries(): List<FishLifeStage> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): FishLifeStage = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
