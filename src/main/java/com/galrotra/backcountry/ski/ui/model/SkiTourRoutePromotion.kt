package com.galrotra.backcountry.ski.ui.model

import com.galrotra.supergraph.type.RoutePromotionReason

/** Why a ski route is promoted; only light tours are promoted on ski cards. */
enum class SkiTourRoutePromotion {
    LIGHT_TOUR,
}

fun RoutePromotionReason?.toSkiTourRoutePromotion(): SkiTourRoutePromotion? = when (this) {
    RoutePromotionReason.SKI_LIGHT_TOUR -> SkiTourRoutePromotion.LIGHT_TOUR
    else -> null
}
