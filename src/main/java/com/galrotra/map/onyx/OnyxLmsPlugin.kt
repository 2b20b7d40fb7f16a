/*
 * Once the map's styles are ready, and only when the client's phase-2 flag is set, two coroutines
 * start on the view scope to keep Onyx map layers in step with the stylesheet and the
 * subscription. One merges four flows into an input for the layer-update use case. The other
 * reacts to each filter-refresh signal by taking one snapshot of the visible stylesheet and the
 * subscription, then passes the converted layers to the refresh use case.
 */
package com.galrotra.map.onyx

import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.map.onyx.usecases.OnyxRefreshFiltersUseCase
import com.galrotra.map.onyx.usecases.OnyxUpdateLayersUseCase
import com.galrotra.onyx.api.OnyxMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import galrotra.layermanagementservice.api.LmsClient
import galrotra.layermanagementservice.api.data.VisibleStyleLayerWithSource
import galrotra.layermanagementservice.api.map.LmsPlugin
import galrotra.layermanagementservice.api.repository.StylesheetRepository

class OnyxLmsPlugin(
    private val mapView: OnxOnyxView,
    private val lmsClient: LmsClient,
    private val stylesheetRepository: StylesheetRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val defaultDispatcher: CoroutineDispatcher,
    private val updateLayersUseCase: OnyxUpdateLayersUseCase,
    private val refreshFiltersUseCase: OnyxRefreshFiltersUseCase

) : LmsPlugin {

    /**
     * A getter, so each read returns the view's current map instead of one captured at
     * construction.
     */
    private val map: OnyxMap get() = mapView.map

    init {
        mapView.mapLifecycle.doWhenStylesReady {
            // The flag is read once, when styles become ready; if it is false, neither collector
            // is ever started.
            if (lmsClient.isUsePhase2Plugin) {
                mapView.viewScope.launch(defaultDispatcher) {
                    collectLayerChanges()
                }
                mapView.viewScope.launch(defaultDispatcher) {
                    collectRefreshFilters()
                }
            }
        }
    }

    private suspend fun collectLayerChanges() {
        // combine emits only after all four flows have emitted at least once, then again whenever
        // any of them changes, pairing it with the latest values of the others.
        combine(
            stylesheetRepository.stylesheetLayerIdsByDrawOrder,
            stylesheetRepository.incrementalStylesheetChanges,
            connectivityUtils.offlineFlow,
            lmsClient.lmsRepository.lmsSubscription
        ) { layerIds, incrementalChanges, isOffline, lmsSubscription ->
            OnyxUpdateLayersUseCase.Input(
                map, layerIds, incrementalChanges, isOffline, lmsSubscription
            )
        }.flowOn(defaultDispatcher)
            .collect {
                // Collection is sequential, so the next input waits until this update returns.
                updateLayersUseCase(it)
            }
    }

    private suspend fun collectRefreshFilters() {
        stylesheetRepository.getFiltersRequireRefresh().collect {
            // firstOrNull reads a single value per signal; if either flow completes without
            // emitting, this signal's refresh is skipped.
            val visibleLayersWithSource = stylesheetRepository.getVisibleStylesheet().firstOrNull()
            val lmsSubscription = lmsClient.lmsRepository.lmsSubscription.firstOrNull()
            if (visibleLayersWithSource != null && lmsSubscription != null) {
                val layers = visibleLayersWithSource
                    .map { visibleStyleLayerWithSource ->
                        VisibleStyleLayerWithSource.toStylesheetLayer(visibleStyleLayerWithSource)
                    }
                refreshFiltersUseCase(map, layers, lmsSubscription)
            }
        }
    }

    /**
     * Only delegates to the interface's default behaviour.
     */
    override fun onAddToMap() {
        super.onAddToMap()
    }
}
