package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum SupportedOfferTemplates. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class SupportedOfferTemplates(
  val rawValue: String,
) {
  AUTOSUBSCRIBE_BASE("AUTOSUBSCRIBE_BASE"),
  AUTOSUBSCRIBE_BASE_V2("AUTOSUBSCRIBE_BASE_V2"),
  LEGACY("LEGACY"),
  STANDARD_BASE("STANDARD_BASE"),
  STANDARD_BASE_V2("STANDARD_BASE_V2"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("SupportedOfferTemplates", listOf("AUTOSUBSCRIBE_BASE", "AUTOSUBSCRIBE_BASE_V2", "LEGACY", "STANDARD_BASE", "STANDARD_BASE_V2"))

    fun knownEntries(): List<SupportedOfferTemplates> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): SupportedOfferTemplates = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
