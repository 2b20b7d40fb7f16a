package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum RoutePromotionReason. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class RoutePromotionReason(
  val rawValue: String,
) {
  LOCAL_EXPERT_PRIMARY("LOCAL_EXPERT_PRIMARY"),
  LOCAL_EXPERT_SECONDARY("LOCAL_EXPERT_SECONDARY"),
  RECOMMENDED("RECOMMENDED"),
  SKI_LIGHT_TOUR("SKI_LIGHT_TOUR"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("RoutePromotionReason", listOf("LOCAL_EXPERT_PRIMARY", "LOCAL_EXPERT_SECONDARY", "RECOMMENDED", "SKI_LIGHT_TOUR"))

    fun knownEntries(): List<RoutePromotionReason> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): RoutePromotionReason = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
