package com.galrotra.galrotra.featurequery.overview

import com.galrotra.data.richcontent.RCRoutePromotionReason

/** A rich content place as the query card's overview reads it: why its route is promoted. */
data class RichContentPlace(
    val promotionReasons: List<RCRoutePromotionReason>,
)
