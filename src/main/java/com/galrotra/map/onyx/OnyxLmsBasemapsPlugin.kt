/*
 * Keeps the map's basemap style in step with stylesheet changes from the repository. This only
 * starts once the map's styles are ready, and only when phase 1 is enabled without phase 2. Each
 * change is paired with the latest offline state. Its sources are added first, then its layers are
 * added or have their visibility refreshed, and finally its removed layers are hidden. Layers not
 * available offline are hidden while the device is offline.
 */
package com.galrotra.map.onyx

import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.map.onyx.layers.toJson
import com.galrotra.onyx.LayerVisibility
import com.galrotra.onyx.api.OnyxMap
import com.galrotra.onyx.api.data.LayerId
import com.galrotra.onyx.api.data.SourceId
import kotlin.math.min
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import galrotra.layermanagementservice.api.LmsClient
import galrotra.layermanagementservice.api.data.StylesheetLayer
import galrotra.layermanagementservice.api.data.StylesheetSource
import galrotra.layermanagementservice.api.map.LMSBasemapsPlugin
import galrotra.layermanagementservice.api.repository.StylesheetRepository

class OnyxLmsBasemapsPlugin(
    val mapView: OnxOnyxView,
    val lmsClient: LmsClient,
    val stylesheetRepository: StylesheetRepository,
    val connectivityUtils: ConnectivityUtils
) : LMSBasemapsPlugin {
    init {
        // combine emits whenever either flow emits, using the latest value of the other. A
        // connectivity change therefore replays the most recent stylesheet change and re-applies
        // visibility to its layers.
        mapView.mapLifecycle.doWhenStylesReady {
            if (lmsClient.isUsePhase1Plugin && !lmsClient.isUsePhase2Plugin) {
                // Pair each incremental stylesheet change with the current offline state
                val changesWithOffline = stylesheetRepository.incrementalBasemapStylesheetChanges.combine(
                    connectivityUtils.offlineFlow
                ) { changes, isOffline -> Pair(changes, isOffline) }
                // Collection runs in viewScope, so it stops when that scope is cancelled.
                mapView.viewScope.launch {
                    changesWithOffline.collect { (changes, isOffline) ->
                        addSources(changes.addedSources)
                        addStyleLayers(changes.addedLayers, isOffline)
                        // Removed layers are only hidden; they stay in the style.
                        removeStyleLayers(changes.removedLayers)
                    }
                }
            }
        }
    }

    /**
     * Read through mapView on every access instead of being cached.
     */
    private val map: OnyxMap get() = mapView.map

    fun addSources(sources: Set<StylesheetSource>) {
        val currentSourceIds = map.style.sourceIds.map { it.value }.toSet()
        // Sources whose name is already in the style are skipped, so replayed changes never add
        // them twice.
        sources.filter { it.name !in currentSourceIds }.forEach { source ->
            map.style.addSource(
                SourceId(source.name),
                source.toJson()
            )
        }
    }

    fun addStyleLayers(styleLayers: List<StylesheetLayer>, isOffline: Boolean) {
        val currentLayerIds = map.style.layerIds.map { it.value }
        // Keeps input order. Layers already in the style fall into the update set and only get
        // their visibility refreshed.
        val sortedBasemapStylesheetLayersToAdd =
            styleLayers.filter { it.stylesheetLayerId !in currentLayerIds }
        val sortedBasemapStylesheetLayersToUpdate =
            styleLayers.subtract(sortedBasemapStylesheetLayersToAdd.toSet())

        sortedBasemapStylesheetLayersToAdd.forEach { layer ->
            if (!map.style.hasLayer(LayerId(layer.stylesheetLayerId))) {
                // drawOrder is clamped to the current layer count. For example, drawOrder 12 with
                // 5 layers inserts at index 5, the end of the list.
                map.style.addLayerAt(
                    layer.toJson(),
                    min(layer.drawOrder, map.style.layerIds.size)
                )
            }
            updateLayerVisibility(layer, isOffline)
        }

        sortedBasemapStylesheetLayersToUpdate.forEach { layer ->
            updateLayerVisibility(layer, isOffline)
        }
    }

    fun updateLayerVisibility(layer: StylesheetLayer, isOffline: Boolean){
        // Only availableOffline false while offline gives NONE. Every other case gives VISIBLE, so
        // going back online shows the layer again.
        val layerVisibility =
            if (!layer.availableOffline && isOffline) LayerVisibility.NONE
            else LayerVisibility.VISIBLE

        map.style.setLayerVisibility(
            LayerId(layer.stylesheetLayerId),
            layerVisibility
        )
    }

    fun removeStyleLayers(styleLayers: List<StylesheetLayer>) {
        val currentLayerIds = map.style.layerIds.map { it.value }
        // Ids not present in the style are ignored.
        styleLayers.filter { it.stylesheetLayerId in currentLayerIds }.forEach { layer ->
            map.style.setLayerVisibility(LayerId(layer.stylesheetLayerId), LayerVisibility.NONE)
        }
    }

}
