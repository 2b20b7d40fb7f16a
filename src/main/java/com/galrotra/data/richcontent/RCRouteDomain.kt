package com.galrotra.data.richcontent

import com.galrotra.geometry.ONXGeometry
import com.galrotra.geometry.ONXPoint

/**
 * The route of a rich content place. At most one of the on*Route values is set, matching
 * [typename]; fields the source fragment doesn't carry stay null.
 */
data class RCRouteDomain(
    val id: String,
    val name: String?,
    val typename: String?,
    val identifiers: List<String>? = null,
    val location: ONXPoint? = null,
    val length: Double? = null,
    val routeShape: RCRouteShape? = null,
    /** The route's extent as the server sends it (a bounding box). */
    val extent: Any? = null,
    val elevationGain: Double? = null,
    val elevationLoss: Double? = null,
    val elevationMax: Double? = null,
    val elevationMin: Double? = null,
    val elevationProfile: ONXGeometry? = null,
    val photos: List<RCPhotoDomain>? = null,
    val near: List<RCRouteNear>? = null,
    val promotionReasons: List<RCRoutePromotionReason>? = null,
    val onBikeRoute: RCBikeRoute? = null,
    val onHikeRoute: RCHikeRoute? = null,
    val onOffroadRoute: RCOffroadRoute? = null,
    val onSnowRoute: RCSnowRoute? = null,
    val onSnowmobileRoute: RCSnowmobileRoute? = null,
)
