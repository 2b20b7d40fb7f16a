package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum TrailCameraPhotosTimestampSortOption. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class TrailCameraPhotosTimestampSortOption(
  val rawValue: String,
) {
  CAPTURED_AT_LOCAL_UPLOADED_AT_DESC("CAPTURED_AT_LOCAL_UPLOADED_AT_DESC"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("TrailCameraPhotosTimestampSortOption", listOf("CAPTURED_AT_LOCAL_UPLOADED_AT_DESC"))

    fun knownEntries(): List<TrailCameraPhotosTimestampSortOption> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): TrailCameraPhotosTimestampSortOption = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
