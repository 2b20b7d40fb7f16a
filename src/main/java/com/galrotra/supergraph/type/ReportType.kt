package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum ReportType. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class ReportType(
  val rawValue: String,
) {
  SNOWMOBILE("SNOWMOBILE"),
  TRAIL("TRAIL"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("ReportType", listOf("SNOWMOBILE", "TRAIL"))

    fun knownEntries(): List<ReportType> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): ReportType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
