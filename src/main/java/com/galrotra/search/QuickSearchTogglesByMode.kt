/*
 * Defines two fixed quick-search presets, each bundling a title resource, a search-bar placeholder
 * resource and an ordered, immutable list of six amenity toggles. Every toggle in the first preset
 * is a hike route and every toggle in the second is an offroad route, so toONXType yields a single
 * code across a whole preset. Being sealed with data objects, the presets have one instance each
 * and a when over them can be exhaustive.
 */
package com.galrotra.search

import androidx.annotation.StringRes
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * The use-site target puts the resource annotation on the constructor parameters, so lint can flag
 * callers passing an int that is not a string resource id.
 */
sealed class QuickSearchTogglesByMode(
    @param:StringRes val title: Int,
    @param:StringRes val searchBarPlaceholder: Int,
    val options: ImmutableList<QuickSearchToggle>
) {
    /**
     * The persistent list keeps insertion order, and the toggles are built once when the object is
     * first loaded.
     */
    data object BcTrailQuickSearchToggles : QuickSearchTogglesByMode(
        title = R.string.quick_search_bc_trail_title,
        searchBarPlaceholder = R.string.quick_search_bc_searchbar_placeholder,
        options = listOf(
            QuickSearchToggle(
                display = AmenityDisplay.WILDFLOWERS,
                entityType = QuickSearchEntityType.HIKE_ROUTE
            ),
            QuickSearchToggle(
                display = AmenityDisplay.SCENIC,
                entityType = QuickSearchEntityType.HIKE_ROUTE
            ),
            QuickSearchToggle(
                display = AmenityDisplay.LAKES,
                entityType = QuickSearchEntityType.HIKE_ROUTE
            ),
            QuickSearchToggle(
                display = AmenityDisplay.WATERFALLS,
                entityType = QuickSearchEntityType.HIKE_ROUTE
            ),
            QuickSearchToggle(
                display = AmenityDisplay.DOG_FRIENDLY,
                entityType = QuickSearchEntityType.HIKE_ROUTE
            ),
            QuickSearchToggle(
                display = AmenityDisplay.LESS_CROWDED,
                entityType = QuickSearchEntityType.HIKE_ROUTE
            ),
        ).toPersistentList()
    )

    /**
     * Lakes, waterfalls and scenic also appear in the other preset, but here as offroad toggles,
     * so the same display still gives toggles that are not equal.
     */
    data object OrTrailQuickSearchToggles : QuickSearchTogglesByMode(
        title = R.string.quick_search_or_trail_title,
        searchBarPlaceholder = R.string.quick_search_or_searchbar_placeholder,
        options = listOf(
            QuickSearchToggle(
                display = AmenityDisplay.LAKES,
                entityType = QuickSearchEntityType.OFFROAD_ROUTE
            ),
            QuickSearchToggle(
                display = AmenityDisplay.HOT_SPRINGS,
                entityType = QuickSearchEntityType.OFFROAD_ROUTE
            ),
            QuickSearchToggle(
                display = AmenityDisplay.WATERFALLS,
                entityType = QuickSearchEntityType.OFFROAD_ROUTE
            ),
            QuickSearchToggle(
                display = AmenityDisplay.SCENIC,
                entityType = QuickSearchEntityType.OFFROAD_ROUTE
            ),
            QuickSearchToggle(
                display = AmenityDisplay.HIKING_ACCESS,
                entityType = QuickSearchEntityType.OFFROAD_ROUTE
            ),
            QuickSearchToggle(
                display = AmenityDisplay.MINES,
                entityType = QuickSearchEntityType.OFFROAD_ROUTE
            ),
        ).toPersistentList()
    )
}
