package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum ReportRejectionReason. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class ReportRejectionReason(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("ReportRejectionReason", listOf())

    fun knownEntries(): List<ReportRejectionReason> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): ReportRejectionReason = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
