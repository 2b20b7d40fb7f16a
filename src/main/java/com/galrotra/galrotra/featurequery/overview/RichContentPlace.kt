package com.galrotra.galrotra.featurequery.overview

import com.galrotra.backcountry.common.ui.model.LocalExpertRatings
import com.galrotra.data.richcontent.RCRouteDomain
import com.galrotra.data.richcontent.RCRoutePromotionReason
import com.galrotra.galrotra.details.quickstats.QuickStat
import com.galrotra.galrotra.photo.IViewablePhoto
import com.galrotra.galrotra.variantconfig.VariantConfigContract

/**
 * A rich content place as the query card's overview reads it: why its route is promoted, and the
 * texts, stats, ratings and trip details its sections show (null where the place has none).
 */
data class RichContentPlace(
    val promotionReasons: List<RCRoutePromotionReason>,
    val overview: TextDisplay? = null,
    val description: TextDisplay? = null,
    val history: TextDisplay? = null,
    val features: TextDisplay? = null,
    val pros: TextDisplay? = null,
    val cons: TextDisplay? = null,
    val floraAndFauna: TextDisplay? = null,
    val accessDescription: TextDisplay? = null,
    val activities: List<VariantConfigContract.ActivityType>? = null,
    val width: String? = null,
    val bestTime: String? = null,
    val submittedBy: String? = null,
    val specialConsiderations: String? = null,
    val photoCollection: List<IViewablePhoto>? = null,
    val quickStatCollection: List<QuickStat>? = null,
    val technicalRating: Int? = null,
    val difficultyRating: String? = null,
    val colorRating: String? = null,
    val riddenWith: String? = null,
    val primarySurface: String? = null,
    val itinerary: String? = null,
    val otherActivities: String? = null,
    val sideTrips: String? = null,
    val parking: List<String?>? = null,
    val maintenanceFrequency: String? = null,
    val maintenanceSeason: String? = null,
    val maintenanceBy: String? = null,
    val maintenanceWebsite: String? = null,
    val communityRating: CommunityRating? = null,
    val localExpertRatings: LocalExpertRatings? = null,
    val rcPlaceRoute: RCRouteDomain? = null,
)
