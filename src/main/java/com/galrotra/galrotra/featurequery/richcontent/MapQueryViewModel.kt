/*
 * Exposes the flows the map-query screen observes: the viewer's subscription, whether trails apply
 * in the current map mode, the basic data of the query and its point, vector layer infos and
 * geo-search results. The view model keeps no state of its own and reads all of these from the
 * injected repositories. Error reporting comes by delegation from a ReportErrorViewModelImpl that
 * uses the same FeatureQueryRepository. Its actions pass straight through to the repositories and
 * the event manager.
 */
package com.galrotra.galrotra.featurequery.richcontent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapMode
import com.galrotra.map.layers.LayerInfo
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.data.state.MapModeState
import com.galrotra.galrotra.featurequery.FeatureQueryBasicData
import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import com.galrotra.galrotra.featurequery.GeoSearchRepository
import com.galrotra.galrotra.featurequery.marketingevents.queriedmap.QueriedMapEventManager
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorDelegate
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorViewModelImpl
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.ui.viewmodel.forViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class MapQueryViewModel @Inject constructor(
    private val richContentRepository: RichContentRepository,
    private val featureQueryRepository: FeatureQueryRepository,
    private val queriedMapEventManager: QueriedMapEventManager,
    geoSearchRepository: GeoSearchRepository,
    viewerRepository: ViewerRepository,
): ViewModel(), ReportErrorDelegate by ReportErrorViewModelImpl(featureQueryRepository) {
    /**
     * This is a hot StateFlow kept alive in viewModelScope, and it holds null until the
     * subscription flow first emits.
     */
    val subscriptionState = viewerRepository.subscriptionFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.forViewModel,
        initialValue = null,
    )

    /**
     * Cold flow that is recomputed whenever either source emits. As with any combine, nothing is
     * emitted until both sources have emitted once.
     */
    val hasTrails = richContentRepository.hasTrails.combine(
        richContentRepository.currentMode,
    ) { hasTrails, modeState ->
        val mode = (modeState as? MapModeState.Known)?.mapMode
        // For example, hasTrails true in MTB mode gives true, but true in a mode outside DIRT, MTB
        // and SNOW gives false.
        hasTrails && mode in setOf(MapMode.DIRT, MapMode.MTB, MapMode.SNOW)
    }

    /**
     * Follows the basic data, so it emits null whenever that data is null.
     */
    val featureQueryLocation: Flow<ONXPoint?> = getBasicData().map { it?.queriedPoint }
    val geoSearchResult = geoSearchRepository.geoContentSearch

    fun resetCardHeading() {
        richContentRepository.resetCardHeading()
    }

    fun getBasicData(): StateFlow<FeatureQueryBasicData?> {
        return featureQueryRepository.featureQueryBasics
    }

    fun getVectorLayerInfos(): StateFlow<List<LayerInfo>?> {
        return featureQueryRepository.vectorLayerInfos
    }

    fun tabViewedEvent(tabName: String) {
        queriedMapEventManager.tabViewed(tabName)
    }
}
