/*
 * Defines five fixed promoted route groups, each a singleton bundling a promotion reason, string
 * resource ids for a title and subtitles, a position number and two query origins. A group fills
 * either one static subtitle or four variants split by unit and activity, and every unused slot
 * points at R.string.empty rather than being null.
 */
package com.galrotra.galrotra.discover.discovertrails

import com.galrotra.galrotra.R
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.supergraph.type.RoutePromotionReason

/**
 * Each text field holds a string resource id; seeAllOrigin is always the ALL counterpart of
 * origin, and ordinal runs 0 to 4 in declaration order.
 */
sealed class DiscoverPromotedRouteGroup(
    val type: RoutePromotionReason,
    val titleText: Int,
    val staticSubtitleText: Int,
    val imperialHikeSubtitleText: Int,
    val metricHikeSubtitleText: Int,
    val imperialMtbSubtitleText: Int,
    val metricMtbSubtitleText: Int,
    val ordinal: Int,
    val origin: FeatureQueryDiscoverOrigin,
    val seeAllOrigin: FeatureQueryDiscoverOrigin,
) {
    /**
     * RecentlyViewed has no real promotion reason (UNKNOWN__) and all five subtitle ids are empty,
     * so only its title resource carries text.
     */
    data object RecentlyViewed :
        DiscoverPromotedRouteGroup(
            RoutePromotionReason.UNKNOWN__,
            R.string.discover_recently_viewed,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            0,
            FeatureQueryDiscoverOrigin.DISCOVER_RECENTLY_VIEWED,
            FeatureQueryDiscoverOrigin.DISCOVER_ALL_RECENTLY_VIEWED,
        )

    /**
     * Classic leaves the static subtitle empty and repeats one subtitle in all four variant slots,
     * so unit or activity never changes its text.
     */
    data object Classic :
        DiscoverPromotedRouteGroup(
            RoutePromotionReason.LOCAL_EXPERT_PRIMARY,
            R.string.discover_promoted_group_classic_title,
            R.string.empty,
            R.string.discover_promoted_group_classic_subtitle,
            R.string.discover_promoted_group_classic_subtitle,
            R.string.discover_promoted_group_classic_subtitle,
            R.string.discover_promoted_group_classic_subtitle,
            1,
            FeatureQueryDiscoverOrigin.DISCOVER_CLASSICS,
            FeatureQueryDiscoverOrigin.DISCOVER_ALL_CLASSICS,
        )

    /**
     * LightTour is the reverse of Classic: a static subtitle is set and all four unit and activity
     * variants are empty.
     */
    data object LightTour :
        DiscoverPromotedRouteGroup(
            RoutePromotionReason.SKI_LIGHT_TOUR,
            R.string.discover_promoted_group_light_tour_title,
            R.string.discover_promoted_group_light_tour_subtitle,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            2,
            FeatureQueryDiscoverOrigin.DISCOVER_LOW_ANGLE,
            FeatureQueryDiscoverOrigin.DISCOVER_ALL_LOW_ANGLE,
        )

    /**
     * Short and Long share RECOMMENDED, so type alone cannot tell them apart; ordinal and origin
     * do.
     */
    data object Short :
        DiscoverPromotedRouteGroup(
            RoutePromotionReason.RECOMMENDED,
            R.string.discover_promoted_group_short_title,
            R.string.empty,
            R.string.discover_promoted_group_imperial_short_hike_subtitle,
            R.string.discover_promoted_group_metric_short_hike_subtitle,
            R.string.discover_promoted_group_imperial_short_mtb_subtitle,
            R.string.discover_promoted_group_metric_short_mtb_subtitle,
            3,
            FeatureQueryDiscoverOrigin.DISCOVER_SHORT,
            FeatureQueryDiscoverOrigin.DISCOVER_ALL_SHORT,
        )

    data object Long :
        DiscoverPromotedRouteGroup(
            RoutePromotionReason.RECOMMENDED,
            R.string.discover_promoted_group_long_title,
            R.string.empty,
            R.string.discover_promoted_group_imperial_long_hike_subtitle,
            R.string.discover_promoted_group_metric_long_hike_subtitle,
            R.string.discover_promoted_group_imperial_long_mtb_subtitle,
            R.string.discover_promoted_group_metric_long_mtb_subtitle,
            4,
            FeatureQueryDiscoverOrigin.DISCOVER_LONG,
            FeatureQueryDiscoverOrigin.DISCOVER_ALL_LONG,
        )
}
