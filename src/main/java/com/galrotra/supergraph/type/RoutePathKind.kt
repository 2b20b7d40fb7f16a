package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum RoutePathKind. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class RoutePathKind(
  val rawValue: String,
) {
  LOLLIPOP("LOLLIPOP"),
  LOOP("LOOP"),
  POINT_TO_POINT("POINT_TO_POINT"),
  THERE_AND_BACK("THERE_AND_BACK"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("RoutePathKind", listOf("LOLLIPOP", "LOOP", "POINT_TO_POINT", "THERE_AND_BACK"))

    fun knownEntries(): List<RoutePathKind> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): RoutePathKind = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
