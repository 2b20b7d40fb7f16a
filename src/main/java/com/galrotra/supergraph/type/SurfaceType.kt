package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum SurfaceType. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class SurfaceType(
  val rawValue: String,
) {
  DIRT("DIRT"),
  GRASS("GRASS"),
  GRAVEL("GRAVEL"),
  MUD("MUD"),
  OTHER("OTHER"),
  PAVED("PAVED"),
  ROCK("ROCK"),
  SAND("SAND"),
  SLICKROCK("SLICKROCK"),
  UNPAVED("UNPAVED"),
  WOOD("WOOD"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("SurfaceType", listOf("DIRT", "GRASS", "GRAVEL", "MUD", "OTHER", "PAVED", "ROCK", "SAND", "SLICKROCK", "UNPAVED", "WOOD"))

    fun knownEntries(): List<SurfaceType> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): SurfaceType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
