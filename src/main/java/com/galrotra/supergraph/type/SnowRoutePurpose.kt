package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum SnowRoutePurpose. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class SnowRoutePurpose(
  val rawValue: String,
) {
  APPROACH("APPROACH"),
  DESCENT("DESCENT"),
  EXIT("EXIT"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("SnowRoutePurpose", listOf("APPROACH", "DESCENT", "EXIT"))

    fun knownEntries(): List<SnowRoutePurpose> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): SnowRoutePurpose = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
