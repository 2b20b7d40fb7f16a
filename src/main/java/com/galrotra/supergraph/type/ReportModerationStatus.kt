package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum ReportModerationStatus. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class ReportModerationStatus(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("ReportModerationStatus", listOf())

    fun knownEntries(): List<ReportModerationStatus> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): ReportModerationStatus = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
