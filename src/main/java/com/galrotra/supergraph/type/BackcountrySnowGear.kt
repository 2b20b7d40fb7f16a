package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum BackcountrySnowGear. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class BackcountrySnowGear(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("BackcountrySnowGear", listOf())

    fun knownEntries(): List<BackcountrySnowGear> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): BackcountrySnowGear = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
