package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum MultiselectOption. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class MultiselectOption(
  val rawValue: String,
) {
  MULTI("MULTI"),
  SINGLE("SINGLE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("MultiselectOption", listOf("MULTI", "SINGLE"))

    fun knownEntries(): List<MultiselectOption> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): MultiselectOption = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
