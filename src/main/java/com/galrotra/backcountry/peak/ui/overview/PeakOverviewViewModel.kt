/*
 * Builds the peak card's state for the peak named by the decoded keys. One MutableStateFlow holds
 * it. Coroutines started in init copy the activity mode, the repository's cached peak and
 * connectivity into it. refreshPeak only toggles the loading and error flags around a network
 * refresh, so content arrives only through the cached-peak collector. The map methods read the
 * coordinates from the current state and do nothing until a peak has loaded.
 */
package com.galrotra.backcountry.peak.ui.overview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.backcountry.activitymode.ActivityModeManager
import com.galrotra.backcountry.activitymode.toActivityMode
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.common.util.refreshFailed
import com.galrotra.backcountry.peak.util.PeakConsts
import com.galrotra.backcountry.peak.data.PeakRepository
import com.galrotra.backcountry.peak.domain.mapper.toPeakOverviewOfflineContent
import com.galrotra.backcountry.peak.domain.mapper.toPeakOverviewOnlineContent
import com.galrotra.backcountry.peak.domain.model.PeakKeys
import com.galrotra.backcountry.peak.ui.PeakFragment
import com.galrotra.backcountry.peak.ui.overview.state.PeakOverviewState
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.map.MapMode
import com.galrotra.map.ONXCameraPosition
import com.galrotra.galrotra.map.FeatureContentSelectionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The peak overview of the peak flow ([PeakFragment]'s keys): shows the peak the supergraph has
 * cached and refreshes it from the network; a failed refresh leaves the error state, from which
 * [retryLoadingPeak] tries again.
 */
@HiltViewModel
class PeakOverviewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val peakRepository: PeakRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val userUnitsUseCase: UserUnitsUseCase,
    private val mapRepository: MapRepository,
    private val featureContentSelectionRepository: FeatureContentSelectionRepository,
    private val activityModeManager: ActivityModeManager,
) : ViewModel() {

    /**
     * Decoded once at construction. A missing argument makes requireNotNull throw and a malformed
     * string makes decoding throw, both before any loading starts.
     */
    val keys: PeakKeys = backcountrySerializer.decodeFromString(
        PeakKeys.serializer(),
        requireNotNull(savedStateHandle.get<String>(PeakFragment.ARG_KEYS)),
    )

    /**
     * Starts in the loading state so a spinner shows before the first refresh ends. Connectivity
     * and activity mode are taken from their current values so the first frame is right before the
     * collectors emit.
     */
    private val internalState = MutableStateFlow(
        PeakOverviewState(
            isLoading = true,
            hasError = false,
            isOnline = connectivityUtils.online,
            hasRestrictedAccess = false,
            isFeedbackInFlight = false,
            activityMode = activityModeManager.currentActivityMode.value,
            offlineContent = null,
            onlineContent = null,
        ),
    )
    val state: StateFlow<PeakOverviewState> = internalState.asStateFlow()

    init {
        viewModelScope.launch {
            activityModeManager.currentActivityMode.collect { mode -> internalState.update { it.copy(activityMode = mode) } }
        }
        viewModelScope.launch {
            // The unit system is read once, so every later emission is mapped with the same units.
            val unitSystem = userUnitsUseCase()
            // Null emissions are skipped, so a null never clears content already shown.
            peakRepository.getPeak(keys.kgId).filterNotNull().collect { peak ->
                internalState.update {
                    it.copy(
                        offlineContent = peak.toPeakOverviewOfflineContent(unitSystem),
                        onlineContent = peak.toPeakOverviewOnlineContent(unitSystem),
                    )
                }
            }
        }
        viewModelScope.launch {
            // Tracks connectivity so the error view can switch between its offline and online
            // forms.
            connectivityUtils.onlineFlow.collect { online -> internalState.update { it.copy(isOnline = online) } }
        }
        // The first refresh is launched alongside the collectors, so cached content can appear
        // before it ends.
        refreshPeak()
    }

    /**
     * The screen calls this from the offline error view; it starts another refresh of the same
     * peak id.
     */
    fun retryLoadingPeak() = refreshPeak()

    /** Switches the map's activity mode from the card; the nearby routes listed follow it. */
    fun changeActivityMode(mapMode: MapMode) {
        viewModelScope.launch {
            // The mode change is passed on with the "query card" label, the peak's type name and
            // the card's current height.
            activityModeManager.setActivityMode(mapMode.toActivityMode(), "query card", PeakConsts.peakTypeName, isCardFullHeight)
        }
    }

    /** Whether the card is at full height (the route highlight is cleared then). */
    @Volatile var isCardFullHeight: Boolean = false
        private set

    fun onCardHeightChanged(isFullHeight: Boolean) {
        isCardFullHeight = isFullHeight
    }

    /** Moves the map's camera to the peak. */
    fun focusPeak() {
        // Animates the camera to the cached point and does nothing while the coordinates are null.
        state.value.offlineContent?.coordinates?.let { mapRepository.setCameraPosition(ONXCameraPosition.Point(it), shouldAnimate = true) }
    }

    /** Marks the peak on the map. */
    fun selectPeak() {
        state.value.offlineContent?.coordinates?.let(mapRepository::highlightPoint)
    }

    /** The peak's mark leaves the map with its card. */
    override fun onCleared() {
        // Runs when the view model's owner is finished for good, not on a configuration change.
        mapRepository.clearHighlightedFeature()
    }

    fun clearHighlightedRoute() = featureContentSelectionRepository.clearHighlightedRoutes()

    private fun refreshPeak() {
        viewModelScope.launch {
            // The flags are reset before the call so a retry shows the spinner instead of the old
            // error.
            internalState.update { it.copy(isLoading = true, hasError = false) }
            val failed = refreshFailed("peak ${keys.kgId}") { peakRepository.refreshPeak(keys.kgId) }
            // refreshFailed's result becomes hasError; after a successful refresh both flags end
            // false.
            internalState.update { it.copy(isLoading = false, hasError = failed) }
        }
    }
}
