package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum TrailCameraPhotoTags. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class TrailCameraPhotoTags(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("TrailCameraPhotoTags", listOf())

    fun knownEntries(): List<TrailCameraPhotoTags> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): TrailCameraPhotoTags = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
