package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum BackcountrySnowCondition. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class BackcountrySnowCondition(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("BackcountrySnowCondition", listOf())

    fun knownEntries(): List<BackcountrySnowCondition> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): BackcountrySnowCondition = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
