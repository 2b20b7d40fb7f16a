package com.galrotra.galrotra.discover.discovertrails

import com.galrotra.backcountry.mountainproject.ui.model.ClimbAreaListItemData
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.galrotra.discover.discovertrails.model.DiscoverNearbyTrailItem
import com.galrotra.map.MapMode
import com.galrotra.supergraph.fragment.SnowRegionPreviewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * What the Discover card shows and where its search stands. DiscoverTrailsViewModel owns it; the
 * with.../set... helpers in DiscoverTrailsState.kt derive new states from it.
 */
data class DiscoverTrailsState(
    val isLoading: Boolean = false,
    val isHostedInFeatureQueryFragment: Boolean = false,
    val currentOrigin: String = "global nav",
    val mapMode: MapMode? = null,
    val unit: UnitSystem = UnitSystem.DEFAULT,
    val isCentryContentAllowed: Boolean = false,
    val isSearchTriggered: Boolean = false,
    val firstSearchComplete: Boolean = false,
    val areaIsUnsearched: Boolean = false,
    val hasSentEvent: Boolean = false,
    val hasLocalExpertClassic: Boolean = false,
    val showPaywallButton: Boolean = false,
    val shouldShowFilters: Boolean = true,
    val places: List<RichContentPlaceDomain> = listOf(),
    val features: List<DiscoverNearbyTrailItem> = listOf(),
    val snowRegions: ImmutableList<SnowRegionPreviewModel> = persistentListOf(),
    val climbAreas: List<ClimbAreaListItemData> = listOf(),
    val richContentResponseJson: ImmutableMap<DiscoverPromotedRouteGroup, List<RichContentPlaceDomain>>? = null,
    val seeAllGroup: DiscoverPromotedRouteGroup? = null,
    val richContent: List<RichContentPlaceDomain>? = null,
    val showRecentlyViewed: Boolean = false,
    val recentlyViewedRoutes: List<RichContentPlaceDomain> = listOf(),
    val isRecentlyViewedExpanded: Boolean = true,
    val sheetHeaderText: String = "",
    val sheetHeight: Int? = null,
) {
    /** The rendered trails near the map's centre that the card lists. */
    val areaTrails: List<DiscoverNearbyTrailItem> get() = features

    /** Recently viewed routes are offered only to paying or trial users, which the view model decides in showRecentlyViewed. */
    val canViewRecentRoutes: Boolean get() = showRecentlyViewed
}
