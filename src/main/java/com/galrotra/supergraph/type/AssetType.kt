package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum AssetType. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class AssetType(
  val rawValue: String,
) {
  BITMAP_2X("BITMAP_2X"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("AssetType", listOf("BITMAP_2X"))

    fun knownEntries(): List<AssetType> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): AssetType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
