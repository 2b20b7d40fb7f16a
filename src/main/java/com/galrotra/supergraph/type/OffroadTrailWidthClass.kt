package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum OffroadTrailWidthClass. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class OffroadTrailWidthClass(
  val rawValue: String,
) {
  FIFTY_INCH("FIFTY_INCH"),
  FULL_WIDTH("FULL_WIDTH"),
  HIGH_CLEARANCE("HIGH_CLEARANCE"),
  SINGLE_TRACK("SINGLE_TRACK"),
  SIXTY_INCH("SIXTY_INCH"),
  SNOWMOBILE("SNOWMOBILE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("OffroadTrailWidthClass", listOf("FIFTY_INCH", "FULL_WIDTH", "HIGH_CLEARANCE", "SINGLE_TRACK", "SIXTY_INCH", "SNOWMOBILE"))

    fun knownEntries(): List<OffroadTrailWidthClass> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): OffroadTrailWidthClass = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
