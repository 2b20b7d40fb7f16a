package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum BackcountryTrailActivityType. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class BackcountryTrailActivityType(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("BackcountryTrailActivityType", listOf())

    fun knownEntries(): List<BackcountryTrailActivityType> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): BackcountryTrailActivityType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
