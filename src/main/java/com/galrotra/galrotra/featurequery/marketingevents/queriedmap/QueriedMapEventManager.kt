package com.galrotra.galrotra.featurequery.marketingevents.queriedmap

import com.galrotra.backcountry.common.ui.model.LocalExpertRatings
import com.galrotra.data.richcontent.RCRoutePromotionReason

/**
 * The "queried_map" analytics event of one query card: begun when a card opens, filled in while it
 * shows (tabs, links, rich content, trail reports, ratings) and sent when it ends.
 */
interface QueriedMapEventManager {
    fun beginMapQueryEvent(beginQueriedMapEvent: BeginQueriedMapEvent)
    fun endMapQueryEvent()
    fun tabViewed(tabName: String)
    fun externalLinkClicked(linkName: String)
    fun readMoreViewed(readMoreName: String)
    fun photosViewed()
    fun cardExpanded(expanded: Boolean)
    fun setRichContent(name: String, source: String?)
    fun hasRichContent(): Boolean
    fun firstResultType(): String
    fun firstResultName(): String
    fun trailReportsStartViewing()
    fun trailReportsEndViewing()
    fun promotionReasons(promotions: List<RCRoutePromotionReason>)
    fun setCommentCount(count: Int?)
    fun setCommunityRating(rating: Double?)
    fun setIsFavorited(isFavorite: Boolean)
    fun setLocalExpertRatings(ratings: LocalExpertRatings?)
    fun trailReport(statusReported: String?, statusHistory: Int?)
}
