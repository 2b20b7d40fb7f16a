package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.map.plugins.LayerPlugin
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.layers.MbLayerFilterProvider
import com.galrotra.map.mapbox.layers.filter
import com.galrotra.map.mapbox.layers.toValueMap
import com.galrotra.map.plugins.MapLayerFold
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import galrotra.layermanagementservice.api.LmsClient
import galrotra.layermanagementservice.api.data.StylesheetLayer
import galrotra.layermanagementservice.api.data.StylesheetSource
import galrotra.layermanagementservice.api.data.UserLayer
import galrotra.layermanagementservice.api.map.LmsPlugin
import galrotra.layermanagementservice.api.repository.StylesheetRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The Mapbox map's layer plugin, the counterpart of the Onyx map's OnyxLmsPlugin: it draws the layer management
 * service's stylesheet on the map's style. It follows [StylesheetRepository]: the sources and layers of the style
 * layers that are shown are added (each at its place in the stylesheet's draw order, below the map's own layers),
 * those no longer shown are hidden, and offline the layers not available offline are hidden. Each layer's filter is
 * its stylesheet filter with the service's filter of its user layer, narrowed by the map's active trail filters
 * ([filterProvider]); filters are set again whenever the service's filters need a refresh. The Mapbox map has no
 * other layer plugin, so the stylesheet is drawn here whenever the service is in use, basemaps included.
 */
class MbLayerPlugin(
    private val mapView: ONXMapboxView,
    private val lmsClient: LmsClient,
    private val stylesheetRepository: StylesheetRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val filterProvider: MbLayerFilterProvider?,
    private val mainDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
) : LayerPlugin<List<UserLayer>>, LmsPlugin {

    /** The service's style layers this plugin shows on the style, by id. */
    private val stylesheetLayerMap = linkedMapOf<String, StylesheetLayer>()

    init {
        mapView.mapLifecycle.doWhenStylesReady {
            if (lmsClient.isUseLayerManagementService) {
                // Each collector in its own coroutine: collect suspends for as long as its flow runs.
                mapView.viewScope.launch(mainDispatcher) { collectLayerChanges() }
                mapView.viewScope.launch(mainDispatcher) {
                    stylesheetRepository.getFiltersRequireRefresh().collect { refreshFilters(stylesheetLayerMap.values.toList()) }
                }
            }
        }
    }

    private suspend fun collectLayerChanges() {
        combine(
            stylesheetRepository.stylesheetLayerIdsByDrawOrder,
            stylesheetRepository.incrementalStylesheetChanges,
            connectivityUtils.offlineFlow,
        ) { layerIds, changes, isOffline -> Triple(layerIds, changes, isOffline) }
            .flowOn(defaultDispatcher)
            .collect { (layerIds, changes, isOffline) ->
                val style = mapView.style ?: return@collect
                addSources(style, changes.addedSources)
                showLayers(style, changes.addedLayers + changes.updatedLayers, layerIds, isOffline)
                hideLayers(style, changes.removedLayers)
                refreshFilters(changes.addedLayers + changes.updatedLayers)
            }
    }

    /** Forgets which of the service's layers are shown, so that [loadLayers] draws them all again. */
    fun clearStylesheetLayerMap() {
        stylesheetLayerMap.clear()
    }

    /** Draws the service's shown stylesheet again (after the offline mode or the network changed), then calls [callback]. */
    override fun loadLayers(callback: (() -> Unit)?) {
        if (!lmsClient.isUseLayerManagementService) {
            callback?.invoke()
            return
        }
        mapView.mapLifecycle.doWhenStylesReady {
            mapView.viewScope.launch(mainDispatcher) {
                drawShown { true }
                callback?.invoke()
            }
        }
    }

    /** Draws the shown style layers of [layers]. */
    override fun addOrUpdateLayersFrom(layers: List<UserLayer>) {
        val ids = layers.map { it.userLayerId }.toSet()
        mapView.viewScope.launch(mainDispatcher) { drawShown { layer -> layer.onUserLayerIds.orEmpty().any(ids::contains) } }
    }

    /** Hides the style layers of [layers]. */
    override fun removeLayersFrom(layers: List<UserLayer>) {
        val ids = layers.map { it.userLayerId }.toSet()
        val style = mapView.style ?: return
        hideLayers(style, stylesheetLayerMap.values.filter { layer -> layer.onUserLayerIds.orEmpty().any(ids::contains) })
    }

    private suspend fun drawShown(predicate: (StylesheetLayer) -> Boolean) {
        val layerIds = stylesheetRepository.stylesheetLayerIdsByDrawOrder.first()
        val shown = stylesheetRepository.getVisibleStylesheet().first().filter { predicate(it.layer) }
        val style = mapView.style ?: return
        addSources(style, shown.mapNotNull { it.source }.toSet())
        showLayers(style, shown.map { it.layer }, layerIds, connectivityUtils.offline)
        refreshFilters(shown.map { it.layer })
    }

    /** A source already on the style (by name) is kept as it is. */
    private fun addSources(style: Style, sources: Set<StylesheetSource>) {
        sources.filter { !style.styleSourceExists(it.name) }.forEach { style.addStyleSource(it.name, it.toValueMap()) }
    }

    private fun showLayers(style: Style, layers: List<StylesheetLayer>, layerIdsByDrawOrder: List<String>, isOffline: Boolean) {
        layers.forEach { layer ->
            val id = layer.stylesheetLayerId
            if (style.styleLayerExists(id)) style.removeStyleLayer(id)
            style.addStyleLayer(layer.toValueMap(), positionOf(style, id, layerIdsByDrawOrder))
            stylesheetLayerMap[id] = layer
            // Online every layer shows; offline only those available offline.
            style.getLayer(id)?.visibility(if (layer.availableOffline || !isOffline) Visibility.VISIBLE else Visibility.NONE)
        }
    }

    /** Hidden, not removed: a layer shown again keeps its place. */
    private fun hideLayers(style: Style, layers: List<StylesheetLayer>) {
        layers.forEach { layer ->
            stylesheetLayerMap.remove(layer.stylesheetLayerId)
            style.getLayer(layer.stylesheetLayerId)?.visibility(Visibility.NONE)
        }
    }

    /**
     * Right below the next service layer in draw order that is on the style; else below the lowest fold, under the
     * map's runtime layers (on top while the folds are not there yet).
     */
    private fun positionOf(style: Style, layerId: String, layerIdsByDrawOrder: List<String>): LayerPosition? {
        val next = layerIdsByDrawOrder.drop(layerIdsByDrawOrder.indexOf(layerId) + 1).firstOrNull(style::styleLayerExists)
            ?: MapLayerFold.entries.first().layerId.takeIf(style::styleLayerExists)
            ?: return null
        return LayerPosition(null, next, null)
    }

    private suspend fun refreshFilters(layers: List<StylesheetLayer>) {
        val style = mapView.style ?: return
        layers.forEach { layer ->
            val served = layer.userLayerFilterId?.let { filterId ->
                stylesheetRepository.getFiltersForUserLayerIds(layer.onUserLayerIds.orEmpty()).firstOrNull()
                    ?.firstOrNull { it.filterId == filterId }?.value
            }
            val filters = listOfNotNull(layer.filter, served).map { Expression.fromRaw(it.toString()) }
            val filter = if (filters.size > 1) Expression.all(*filters.toTypedArray()) else filters.firstOrNull()
            val styleLayer = style.getLayer(layer.stylesheetLayerId) ?: return@forEach
            styleLayer.filter(filterProvider?.filterForLayer(layer.stylesheetLayerId, filter) ?: filter ?: Expression.literal(true))
        }
    }
}
