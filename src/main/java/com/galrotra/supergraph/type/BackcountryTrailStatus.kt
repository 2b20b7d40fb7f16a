package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum BackcountryTrailStatus. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class BackcountryTrailStatus(
  val rawValue: String,
) {
  ALL_CLEAR("ALL_CLEAR"),
  CLOSED("CLOSED"),
  SOME_ISSUES("SOME_ISSUES"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("BackcountryTrailStatus", listOf("ALL_CLEAR", "CLOSED", "SOME_ISSUES"))

    fun knownEntries(): List<BackcountryTrailStatus> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): BackcountryTrailStatus = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
