package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum ActionType. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class ActionType(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("ActionType", listOf())

    fun knownEntries(): List<ActionType> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): ActionType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
