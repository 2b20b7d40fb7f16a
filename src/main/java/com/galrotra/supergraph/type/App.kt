package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum App. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class App(
  val rawValue: String,
) {
  BACKCOUNTRY("BACKCOUNTRY"),
  FISH("FISH"),
  HUNT("HUNT"),
  OFFROAD("OFFROAD"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("App", listOf("BACKCOUNTRY", "FISH", "HUNT", "OFFROAD"))

    fun knownEntries(): List<App> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): App = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
