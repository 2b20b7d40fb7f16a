package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Matches routes by their promotion reasons.
 */
data class RoutePromotionReasonsFilter(
  val contains: Optional<RoutePromotionReason?> = Optional.Absent,
  val intersects: Optional<List<RoutePromotionReason>?> = Optional.Absent,
)
