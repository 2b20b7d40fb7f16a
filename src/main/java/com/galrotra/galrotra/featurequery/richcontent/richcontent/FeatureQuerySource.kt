package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.geometry.ONXPoint
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.galrotra.discover.discovertrails.DiscoverPromotedRouteGroup
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.search.SearchResultCategory

/**
 * Sealed, so every source is declared in this package and module, and a when over sources can be
 * exhaustive.
 */
sealed class FeatureQuerySource(open val onxPoint: ONXPoint)

/**
 * The when is exhaustive, so a new origin fails to compile until mapped here. MULTIQUERY is the
 * one origin reported under another name, DISCOVER.
 */
internal fun FeatureQueryDiscoverOrigin.toFavoriteAnalyticsOrigin(): AnalyticsEvent.FavoriteAnalyticsOrigin {
    return when (this) {
        FeatureQueryDiscoverOrigin.AREA_PIN -> AnalyticsEvent.FavoriteAnalyticsOrigin.AREA_PIN
        FeatureQueryDiscoverOrigin.DISCOVER -> AnalyticsEvent.FavoriteAnalyticsOrigin.DISCOVER
        FeatureQueryDiscoverOrigin.NEARBY_TRAILS -> AnalyticsEvent.FavoriteAnalyticsOrigin.NEARBY_TRAILS
        FeatureQueryDiscoverOrigin.DISCOVER_CLASSICS -> AnalyticsEvent.FavoriteAnalyticsOrigin.DISCOVER_CLASSICS
        FeatureQueryDiscoverOrigin.DISCOVER_LOW_ANGLE -> AnalyticsEvent.FavoriteAnalyticsOrigin.DISCOVER_LOW_ANGLE
        FeatureQueryDiscoverOrigin.DISCOVER_SHORT -> AnalyticsEvent.FavoriteAnalyticsOrigin.DISCOVER_SHORT
        FeatureQueryDiscoverOrigin.DISCOVER_LONG -> AnalyticsEvent.FavoriteAnalyticsOrigin.DISCOVER_LONG
        FeatureQueryDiscoverOrigin.DISCOVER_NEARBY -> AnalyticsEvent.FavoriteAnalyticsOrigin.DISCOVER_NEARBY
        FeatureQueryDiscoverOrigin.DISCOVER_ALL_CLASSICS -> AnalyticsEvent.FavoriteAnalyticsOrigin.DISCOVER_ALL_CLASSICS
        FeatureQueryDiscoverOrigin.DISCOVER_ALL_LOW_ANGLE -> AnalyticsEvent.FavoriteAnalyticsOrigin.DISCOVER_ALL_LOW_ANGLE
        FeatureQueryDiscoverOrigin.DISCOVER_ALL_SHORT -> AnalyticsEvent.FavoriteAnalyticsOrigin.DISCOVER_ALL_SHORT
        FeatureQueryDiscoverOrigin.DISCOVER_ALL_LONG -> AnalyticsEvent.FavoriteAnalyticsOrigin.DISCOVER_ALL_LONG
        FeatureQueryDiscoverOrigin.DISCOVER_RECENTLY_VIEWED -> AnalyticsEvent.FavoriteAnalyticsOrigin.DISCOVER_RECENTLY_VIEWED
        FeatureQueryDiscoverOrigin.DISCOVER_ALL_RECENTLY_VIEWED -> AnalyticsEvent.FavoriteAnalyticsOrigin.DISCOVER_ALL_RECENTLY_VIEWED
        FeatureQueryDiscoverOrigin.MULTIQUERY -> AnalyticsEvent.FavoriteAnalyticsOrigin.DISCOVER
        FeatureQueryDiscoverOrigin.QUERY_CARD -> AnalyticsEvent.FavoriteAnalyticsOrigin.QUERY_CARD
        FeatureQueryDiscoverOrigin.QUERY_CARD_LIST -> AnalyticsEvent.FavoriteAnalyticsOrigin.QUERY_CARD_LIST
        FeatureQueryDiscoverOrigin.SEARCH_RESULT -> AnalyticsEvent.FavoriteAnalyticsOrigin.SEARCH_RESULT
    }
}

/**
 * Coarser than the analytics mapping: most Discover variants collapse to DISCOVER and only the
 * low-angle pair keeps its own origin. Area pins and nearby trails count as QUERY_CARD_LIST.
 */
internal fun FeatureQueryDiscoverOrigin.toGuideBookOrigin(): Origin {
    return when (this) {
        FeatureQueryDiscoverOrigin.AREA_PIN -> Origin.QUERY_CARD_LIST
        FeatureQueryDiscoverOrigin.DISCOVER -> Origin.DISCOVER
        FeatureQueryDiscoverOrigin.NEARBY_TRAILS -> Origin.QUERY_CARD_LIST
        FeatureQueryDiscoverOrigin.DISCOVER_CLASSICS -> Origin.DISCOVER
        FeatureQueryDiscoverOrigin.DISCOVER_LOW_ANGLE -> Origin.DISCOVER_LOW_ANGLE
        FeatureQueryDiscoverOrigin.DISCOVER_SHORT -> Origin.DISCOVER
        FeatureQueryDiscoverOrigin.DISCOVER_LONG -> Origin.DISCOVER
        FeatureQueryDiscoverOrigin.DISCOVER_NEARBY -> Origin.DISCOVER
        FeatureQueryDiscoverOrigin.DISCOVER_ALL_CLASSICS -> Origin.DISCOVER
        FeatureQueryDiscoverOrigin.DISCOVER_ALL_LOW_ANGLE -> Origin.DISCOVER_ALL_LOW_ANGLE
        FeatureQueryDiscoverOrigin.DISCOVER_ALL_SHORT -> Origin.DISCOVER
        FeatureQueryDiscoverOrigin.DISCOVER_ALL_LONG -> Origin.DISCOVER
        FeatureQueryDiscoverOrigin.DISCOVER_RECENTLY_VIEWED -> Origin.DISCOVER
        FeatureQueryDiscoverOrigin.DISCOVER_ALL_RECENTLY_VIEWED -> Origin.DISCOVER
        FeatureQueryDiscoverOrigin.MULTIQUERY -> Origin.MULTIQUERY
        FeatureQueryDiscoverOrigin.QUERY_CARD -> Origin.QUERY_CARD
        FeatureQueryDiscoverOrigin.QUERY_CARD_LIST -> Origin.QUERY_CARD_LIST
        FeatureQueryDiscoverOrigin.SEARCH_RESULT -> Origin.SEARCH
    }
}

/**
 * There is no else branch, so a new FeatureQuerySource subtype breaks compilation here and in the
 * helpers below.
 */
internal fun FeatureQuerySource.toName() = when (this) {
    is MapTappedFeatureQuery -> "MapTap"
    is MarkupOpenedFeatureQuery -> "MarkupDataQuery"
    is SearchResultFeatureQuery -> "Search"
    is DiscoverPickedFeatureQuery -> "Discover"
    is DeeplinkFeatureQuery -> "DeepLink"
}

internal fun FeatureQuerySource.richContentId() = when (this) {
    is MapTappedFeatureQuery -> null
    is MarkupOpenedFeatureQuery -> null
    is SearchResultFeatureQuery -> if (searchResult.category == SearchResultCategory.RICH_CONTENT) {
        // A search result's id counts only when its category is RICH_CONTENT; other results give
        // null, as map and markup taps do.
        searchResult.id
    } else {
        null
    }
    is DiscoverPickedFeatureQuery -> richContentId
    is DeeplinkFeatureQuery -> richContentId
}

/**
 * Discover queries report their origin's analytics name; every other source uses a fixed label.
 */
internal fun FeatureQuerySource.toMarketingOriginName() = when (this) {
    is MapTappedFeatureQuery -> "map tap"
    is MarkupOpenedFeatureQuery -> "markup data queried"
    is SearchResultFeatureQuery -> "search result"
    is DiscoverPickedFeatureQuery -> origin.analyticsName
    is DeeplinkFeatureQuery -> "share link"
}

/**
 * Only the backcountry vertical reports a search type, and only for search results; other
 * verticals and sources give null.
 */
internal fun FeatureQuerySource.searchTypeMarketingName() = handleVerticalSpecificBehavior(
    { null },
    { null },
    {
        when (this) {
            is SearchResultFeatureQuery -> searchResult.category.toMarketingName()

            is MapTappedFeatureQuery,
            is MarkupOpenedFeatureQuery,
            is DiscoverPickedFeatureQuery,
            is DeeplinkFeatureQuery,
            -> null
        }
    },
    { null },
)

/**
 * Only coordinate and landowner results have a marketing name; every other category gives null.
 */
internal fun SearchResultCategory.toMarketingName(): String? {
    return when (this) {
        SearchResultCategory.COORD -> "location"
        SearchResultCategory.LANDOWNER -> "landowner"
        else -> null
    }
}

/**
 * Strips "discover card " from the origin name, e.g. "discover card short" becomes "short". Every
 * occurrence is removed, not only a leading one.
 */
internal fun DiscoverPromotedRouteGroup.toSeeAllEventOrigin() = origin.analyticsName.replace("discover card ", "")
