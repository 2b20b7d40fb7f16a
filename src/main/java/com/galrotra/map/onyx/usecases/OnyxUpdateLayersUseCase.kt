/*
 * Applies an incremental stylesheet change to an Onyx map in a fixed order. New sources go in
 * before any layers. Added layers are then inserted at positions derived from the draw order,
 * removed layers are hidden, and filters are refreshed for both added and updated layers. Removed
 * layers stay on the map with visibility NONE rather than being deleted. Every added layer,
 * whether new to the map or already present, has its visibility recomputed from isOffline and its
 * availableOffline flag.
 */
package com.galrotra.map.onyx.usecases

import com.galrotra.map.onyx.layers.toJson
import com.galrotra.onyx.LayerVisibility
import com.galrotra.onyx.api.OnyxMap
import com.galrotra.onyx.api.data.LayerId
import com.galrotra.onyx.api.data.SourceId

import galrotra.layermanagementservice.api.data.LMSSubscription
import galrotra.layermanagementservice.api.data.StylesheetIncrementalChange
import galrotra.layermanagementservice.api.data.StylesheetLayer
import galrotra.layermanagementservice.api.data.StylesheetSource

class OnyxUpdateLayersUseCase(
    private val refreshFiltersUseCase: OnyxRefreshFiltersUseCase,
) {
    data class Input(
        val map: OnyxMap,
        val layerIdsByDrawOrder: List<String>,
        val styleChanges: StylesheetIncrementalChange,
        val isOffline: Boolean,
        val lmsSubscription: LMSSubscription,
    )

    suspend operator fun invoke(input: Input) {
        /* Add any new sources */
        addSources(input.map, input.styleChanges.addedSources)
        /* Add the new layers, hide the removed ones, then refresh the filters
         * of the added and updated layers.
         */
        addStyleLayers(
            input.map,
            input.styleChanges.addedLayers,
            input.layerIdsByDrawOrder,
            input.isOffline
        )
        removeStyleLayers(input.map, input.styleChanges.removedLayers)
        refreshFiltersUseCase(
            input.map,
            input.styleChanges.addedLayers + input.styleChanges.updatedLayers,
            input.lmsSubscription
        )
    }


    /**
     * Sources are matched by name against the map's current source ids. One already present is
     * skipped, not replaced, even if its definition differs.
     */
    private fun addSources(map: OnyxMap, sources: Set<StylesheetSource>) {
        val sourceIds = map.style.sourceIds
        val sourceNames = sourceIds.map { it.value }.toSet()

        sources.filter { !sourceNames.contains(it.name) }.forEach {
            map.style.addSource(SourceId(it.name), it.toJson())
        }
    }

    private fun addStyleLayers(
        map: OnyxMap,
        styleLayers: List<StylesheetLayer>,
        layerIdsByDrawOrder: List<String>,
        isOffline: Boolean
    ) {
        val layerIds = map.style.layerIds.map { it.value }
        // Draw-order positions of layers already on the map; map layers missing from
        // layerIdsByDrawOrder are dropped.
        val indexesToSkip = layerIds.mapNotNull {
            val idx = layerIdsByDrawOrder.indexOf(it)
            if (idx > -1) {
                idx
            } else {
                null
            }
        }.toMutableList()

        val newLayers = styleLayers.filter { !layerIds.contains(it.stylesheetLayerId) }
        // Requested layers already on the map; these only get their visibility updated.
        val existingLayers = styleLayers.subtract(newLayers.toSet())

        newLayers.forEach {
            // Re-checks the live map, so a second entry with the same id in styleLayers is not
            // added twice.
            if (!map.style.hasLayer(LayerId(it.stylesheetLayerId))) {
                // Example: with indexesToSkip [0,2,5] and a new layer at draw index 3,
                // binarySearch returns -4. That gives insertion point 3, and adding 1 places it at
                // 4. With nothing tracked, the layer goes at 1. An id missing from the draw order
                // has index -1 and also lands at 1 when tracked indexes are all non-negative.
                val zoomIndex =
                    layerIdsByDrawOrder.indexOf(it.stylesheetLayerId).let { index ->
                        if (indexesToSkip.isNotEmpty()) {
                            indexesToSkip.binarySearch(index).let { if (it >= 0) it else -it - 1 }
                        } else {
                            0
                        }
                    }.plus(1)
                map.style.addLayerAt(it.toJson(), zoomIndex)
                // Records the new layer's position and re-sorts, so the next binarySearch counts
                // it.
                indexesToSkip.add(layerIdsByDrawOrder.indexOf(it.stylesheetLayerId))
                indexesToSkip.sort()
            }
            // Runs even when hasLayer skipped the insertion.
            updateLayerVisibility(map, it, isOffline)
        }

        existingLayers.forEach {
            updateLayerVisibility(map, it, isOffline)
        }
    }

    private fun removeStyleLayers(
        map: OnyxMap,
        styleLayers: List<StylesheetLayer>
    ) {
        val layerIds = map.style.layerIds.map { it.value }
        // Only layers currently on the map are hidden; other ids are ignored.
        styleLayers.filter { layerIds.contains(it.stylesheetLayerId) }.forEach {
            map.style.setLayerVisibility(LayerId(it.stylesheetLayerId), LayerVisibility.NONE)
        }
    }

    private fun updateLayerVisibility(
        map: OnyxMap,
        styleLayer: StylesheetLayer,
        isOffline: Boolean,
    ) {
        // Hidden only when the map is offline and the layer is not available offline; otherwise
        // visible.
        val visibility = if (styleLayer.availableOffline || !isOffline) {
            LayerVisibility.VISIBLE
        } else {
            LayerVisibility.NONE
        }
        map.style.setLayerVisibility(LayerId(styleLayer.stylesheetLayerId), visibility)
    }

}
