package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum FavoritableTypes. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class FavoritableTypes(
  val rawValue: String,
) {
  FISHING_AREA("FISHING_AREA"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("FavoritableTypes", listOf("FISHING_AREA"))

    fun knownEntries(): List<FavoritableTypes> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): FavoritableTypes = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
