package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum BackcountrySnowDepth. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class BackcountrySnowDepth(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("BackcountrySnowDepth", listOf())

    fun knownEntries(): List<BackcountrySnowDepth> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): BackcountrySnowDepth = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
