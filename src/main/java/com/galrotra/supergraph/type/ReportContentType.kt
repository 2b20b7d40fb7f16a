package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum ReportContentType. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class ReportContentType(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("ReportContentType", listOf())

    fun knownEntries(): List<ReportContentType> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): ReportContentType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
