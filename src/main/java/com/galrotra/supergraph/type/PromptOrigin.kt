package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum PromptOrigin. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class PromptOrigin(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("PromptOrigin", listOf())

    fun knownEntries(): List<PromptOrigin> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): PromptOrigin = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
