package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum BackcountryTrailSurfaceCondition. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class BackcountryTrailSurfaceCondition(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("BackcountryTrailSurfaceCondition", listOf())

    fun knownEntries(): List<BackcountryTrailSurfaceCondition> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): BackcountryTrailSurfaceCondition = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
