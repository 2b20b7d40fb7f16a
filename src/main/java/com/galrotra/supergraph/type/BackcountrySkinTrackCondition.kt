package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum BackcountrySkinTrackCondition. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class BackcountrySkinTrackCondition(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("BackcountrySkinTrackCondition", listOf())

    fun knownEntries(): List<BackcountrySkinTrackCondition> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): BackcountrySkinTrackCondition = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
