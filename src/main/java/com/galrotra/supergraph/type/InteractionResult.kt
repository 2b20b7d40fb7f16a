package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum InteractionResult. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class InteractionResult(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("InteractionResult", listOf())

    fun knownEntries(): List<InteractionResult> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): InteractionResult = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
