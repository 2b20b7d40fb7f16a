/*
 * Sets map style layer filters from repository filters. For each stylesheet layer it looks up the
 * filters for that layer's user layer ids, taking only the first value emitted by the repository
 * flow. Results are cached by id list for the rest of the call. The subscription, the layer and
 * its filters go to FilterMapper, and a non-null result is set as that layer's filter on the map.
 * Layers for which the mapper returns null keep their current filter.
 */
package com.galrotra.map.onyx.usecases

import com.galrotra.onyx.api.OnyxMap
import com.galrotra.onyx.api.data.LayerId
import com.galrotra.onyx.api.data.filter.LayerFilterConfig

import kotlinx.coroutines.flow.firstOrNull

import galrotra.layermanagementservice.api.data.Filter
import galrotra.layermanagementservice.api.data.LMSSubscription
import galrotra.layermanagementservice.api.data.StylesheetLayer
import galrotra.layermanagementservice.api.repository.StylesheetRepository

class OnyxRefreshFiltersUseCase(
    private val stylesheetRepository: StylesheetRepository,
    private val filterMapper: FilterMapper,
) {
    suspend operator fun invoke(
        map: OnyxMap,
        styleLayers: List<StylesheetLayer>,
        lmsSubscription: LMSSubscription
    ) {
        // Keyed by list equality, so order matters: ["a","b"] and ["b","a"] are separate keys and
        // are fetched separately.
        val filtersForUserIds = mutableMapOf<List<String>, List<Filter>>()
        /* Filters
         * Fetch the filters once per distinct set of user layer ids and reuse
         * them for every style layer sharing that set.
         */
        for (styleLayer in styleLayers) {
            // Layers without user layer ids all share the empty-list key, so together they cause
            // at most one fetch.
            val userIds = styleLayer.onUserLayerIds ?: listOf()
            if (!filtersForUserIds.containsKey(userIds)) {
                // Suspends until the flow's first emission. If the flow completes without
                // emitting, the result is null.
                val filtersForStyleLayer =
                    stylesheetRepository.getFiltersForUserLayerIds(userIds)
                        .firstOrNull()

                // Storing an empty list for a null result marks the key as fetched, so the
                // repository is not asked again for it.
                filtersForUserIds[userIds] = filtersForStyleLayer ?: listOf<Filter>()
            }
            updateFilterStyleLayer(
                map,
                styleLayer,
                filtersForUserIds.getValue(userIds),
                lmsSubscription
            )
        }
    }

    private fun updateFilterStyleLayer(
        map: OnyxMap,
        styleLayer: StylesheetLayer,
        filtersForStyleLayer: List<Filter>,
        lmsSubscription: LMSSubscription,
    ) {
        val filter = filterMapper(lmsSubscription, styleLayer, filtersForStyleLayer)
        filter?.let { map.style.setLayerFilter(LayerFilterConfig(LayerId(styleLayer.stylesheetLayerId), it, null)) }
    }
}
