package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum BackcountryTrailObstruction. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class BackcountryTrailObstruction(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("BackcountryTrailObstruction", listOf())

    fun knownEntries(): List<BackcountryTrailObstruction> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): BackcountryTrailObstruction = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
