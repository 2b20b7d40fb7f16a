package com.galrotra.backcountry.ski.util

import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePromotion

/** The content type a ski card reports to analytics. */
fun SkiTourContentType.getAnalyticsTypeName(): String = when (this) {
    SkiTourContentType.Region -> "ski region"
    SkiTourContentType.Zone -> "ski zone"
    SkiTourContentType.Route -> "ski route"
}

fun SkiTourRouteType.getAnalyticsTypeName(): String = when (this) {
    SkiTourRouteType.UNKNOWN -> "ski route"
    else -> "ski ${name.lowercase()}"
}

/** The promotion reason a ski route's card reports to analytics. */
fun SkiTourRoutePromotion.getAnalyticsName(): String = when (this) {
    SkiTourRoutePromotion.LIGHT_TOUR -> "light tour"
}
