/*
 * Joins the latest map style with the nearby search results from the car search repository into
 * one flow. The flow emits a StyleAndItemPair only while a valid style is cached, and null
 * otherwise. When the cached style is found to be invalid, it is cleared, so later updates wait
 * until a new style is stored.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

import com.mapbox.maps.Style
import com.galrotra.galrotra.car.v2.data.CarSearchRepository
import com.galrotra.galrotra.car.v2.debug.AADebugTags
import com.galrotra.galrotra.car.v2.debug.getDebugTag
import com.galrotra.galrotra.car.v2.mapbox.mapfolds.AAFoldManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

class SearchNearbyHandler(
    private val carSearchRepository: CarSearchRepository,
    private val scope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val foldManager: AAFoldManager,
) : OnStyleLoaded {

    private val debugTag = AADebugTags.SEARCH_NEARBY_HANDLER.getDebugTag()

    private val styleCache = MutableStateFlow<Style?>(null)

    companion object {
        // These are [x, y] offsets in Mapbox's form, where a negative y shifts upward. The pin
        // icon sits 35 units above its anchor, and its text sits 1 unit up.
        val PIN_ICON_OFFSET = listOf(0.0, -35.0)
        val PIN_TEXT_OFFSET = listOf(0.0, -1.0)
    }

    /**
     * The repository's feature items arrive untyped as List<Any>. Each emission replaces the
     * previous list in the combined flow.
     */
    private val currentSearchNearbyItems: Flow<List<Any>> = carSearchRepository.searchNearbyFeatureItems

    /**
     * The items field is declared nullable, but the combine below always passes the list from the
     * repository flow.
     */
    data class StyleAndItemPair(val style: Style, val items: List<Any>?)

    /**
     * The combine starts emitting only once both styleCache and the items flow have produced a
     * value. After that, a new style or a new item list each causes one fresh emission.
     */
    private val nearbyItemsAndStyleCombine: Flow<StyleAndItemPair?> = combine(
        styleCache,
        currentSearchNearbyItems,
    ) { style, nearbyItems ->
        if (style != null) {
            if (style.isValid()) {
                StyleAndItemPair(style, nearbyItems)
            } else {
                // Resetting the cache emits null from styleCache, which runs this block again and
                // gives null until a valid style is stored.
                styleCache.update { null }
                null
            }
        } else {
            null
        }
    }
}
