/*
 * Holds the basemap picker's UI state and gates basemap choices by subscription. Opening the
 * combined basemap and layers experience goes out as a one-shot event, while the card state and
 * the 2D/3D dimension are state flows the view sets directly. selectBasemap checks isBasemapLocked
 * first. A locked choice emits on the upsell flow and returns false without touching the
 * repository. Otherwise the repository stores the choice. The selected basemap, subscription and
 * marketing string are read through on every access, never cached here.
 */
package com.galrotra.galrotra.basemaps.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.basemaps.ui.BasemapDimensionId
import com.galrotra.galrotra.layers.simple.getSubscriptionOrBasic
import com.galrotra.map.BasemapInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Whether the basemap card is up, and the map state it opened over. */
data class BasemapSelectionCardState(
    val show: Boolean = false,
    val isTerrain3DModeOn: Boolean = false,
)

/**
 * Opens the basemap experience and chooses basemaps. Only topo is free: a basic subscriber who
 * picks another basemap gets the upsell ([showUpsell]) and the choice is not stored.
 */
@HiltViewModel
class BasemapSelectionViewModel @Inject constructor(
    private val basemapRepository: BasemapRepository,
    private val viewerRepository: ViewerRepository,
) : ViewModel() {
    /**
     * With no replay and no extra buffer, an origin emitted while nothing collects is dropped, not
     * kept for a later collector. A null origin means the caller gave none.
     */
    private val _presentCombinedBasemapLayersExperience = MutableSharedFlow<AnalyticsEvent.MarketingOrigin?>()
    val presentCombinedBasemapLayersExperience: SharedFlow<AnalyticsEvent.MarketingOrigin?> =
        _presentCombinedBasemapLayersExperience.asSharedFlow()

    private val _showBasemapSelectionCard = MutableStateFlow(BasemapSelectionCardState())
    val showBasemapSelectionCard: StateFlow<BasemapSelectionCardState> = _showBasemapSelectionCard.asStateFlow()

    private val _selectedDimension = MutableStateFlow(BasemapDimensionId.TWO_D)
    val selectedDimension: StateFlow<BasemapDimensionId> = _selectedDimension.asStateFlow()

    /**
     * The one-slot buffer lets tryEmit in selectBasemap succeed without suspending while a
     * collector is busy. If nothing collects, the basemap is dropped.
     */
    private val _showUpsell = MutableSharedFlow<BasemapInfo>(extraBufferCapacity = 1)
    val showUpsell: SharedFlow<BasemapInfo> = _showUpsell.asSharedFlow()

    /**
     * Delegates to the repository on each read, so callers see the repository's own flow.
     */
    val selectedBasemapInfo: StateFlow<BasemapInfo?> get() = basemapRepository.selectedBasemapInfo

    /**
     * Read fresh on every access, so isBasemapLocked follows subscription changes.
     */
    val subscription: Subscription get() = viewerRepository.getSubscriptionOrBasic()

    val currentBasemapMarketingString: String get() = basemapRepository.getCurrentBasemapMarketingString()

    fun presentBasemapExperience(origin: AnalyticsEvent.MarketingOrigin? = null) {
        viewModelScope.launch { _presentCombinedBasemapLayersExperience.emit(origin) }
    }

    fun showBasemapSelectionCard(isMapModeVisible: Boolean, isTerrain3DModeOn: Boolean) {
        // Replaces the whole state, so both fields are always set together; isMapModeVisible
        // becomes show.
        _showBasemapSelectionCard.value = BasemapSelectionCardState(isMapModeVisible, isTerrain3DModeOn)
    }

    fun selectBasemapDimension(dimension: BasemapDimensionId) {
        _selectedDimension.value = dimension
    }

    /**
     * Topo is never locked. Any other basemap is locked only while the subscription is basic, so a
     * non-basic subscriber can pick any basemap.
     */
    fun isBasemapLocked(basemapInfo: BasemapInfo): Boolean =
        basemapInfo != BasemapInfo.TOPO && subscription.isBasic()

    /** Returns whether [basemapInfo] was chosen (false: locked, the upsell was asked for). */
    fun selectBasemap(basemapInfo: BasemapInfo): Boolean {
        if (isBasemapLocked(basemapInfo)) {
            _showUpsell.tryEmit(basemapInfo)
            return false
        }
        // Reached only for unlocked basemaps, so a locked pick never changes the stored selection.
        basemapRepository.selectBasemapInfo(basemapInfo, triggerUIUpdate = true)
        return true
    }
}
