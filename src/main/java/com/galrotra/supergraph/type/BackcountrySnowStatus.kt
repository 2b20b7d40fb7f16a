package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum BackcountrySnowStatus. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class BackcountrySnowStatus(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("BackcountrySnowStatus", listOf())

    fun knownEntries(): List<BackcountrySnowStatus> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): BackcountrySnowStatus = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
