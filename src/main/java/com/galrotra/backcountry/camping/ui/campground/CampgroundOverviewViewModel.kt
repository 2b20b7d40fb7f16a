/*
 * Holds the campground overview's state and its map actions. The keys come from the fragment's
 * saved arguments. The campground's cached record is collected and turned into offline and online
 * content. Connectivity and the shared activity mode are copied into the same state by their own
 * coroutines. A refresh started at the end of init, and again on each retry, only moves the
 * loading and error flags, because new data arrives through the cache collection. The map
 * highlight is cleared when the view model is cleared.
 */
package com.galrotra.backcountry.camping.ui.campground

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.backcountry.activitymode.ActivityModeManager
import com.galrotra.backcountry.activitymode.toActivityMode
import com.galrotra.backcountry.camping.data.CampgroundRepository
import com.galrotra.backcountry.camping.domain.model.CampingKeys
import com.galrotra.backcountry.camping.domain.toCampgroundOverviewOfflineContent
import com.galrotra.backcountry.camping.domain.toCampgroundOverviewOnlineContent
import com.galrotra.backcountry.camping.ui.common.CampingFragment
import com.galrotra.backcountry.camping.util.CampingConsts
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.common.util.refreshFailed
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.map.MapMode
import com.galrotra.map.ONXCameraPosition
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The campground overview of the camping flow ([CampingFragment]'s keys): shows the campground the
 * supergraph has cached and refreshes it from the network; a failed refresh leaves the error state,
 * from which [retryLoadingCampground] tries again. Its nearby routes are listed for the map's activity mode, which the
 * card can change ([changeActivityMode]).
 */
@HiltViewModel
class CampgroundOverviewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val campgroundRepository: CampgroundRepository,
    private val connectivityProvider: ConnectivityUtils,
    private val userUnitsUseCase: UserUnitsUseCase,
    private val mapRepository: MapRepository,
    private val activityModeManager: ActivityModeManager,
) : ViewModel() {

    /**
     * requireNotNull throws IllegalArgumentException when the arguments lack the keys, and the
     * serializer throws when the string doesn't decode as CampingKeys.
     */
    val keys: CampingKeys = backcountrySerializer.decodeFromString(
        CampingKeys.serializer(),
        requireNotNull(savedStateHandle.get<String>(CampingFragment.ARG_KEYS)),
    )

    /**
     * Unlike the all-routes state, no coordinates are taken from the keys, so focus and select do
     * nothing until the cached record arrives.
     */
    private val internalState = MutableStateFlow(
        CampgroundOverviewState(
            isLoading = true,
            hasError = false,
            isOnline = connectivityProvider.online,
            isFeedbackInFlight = false,
            activityMode = activityModeManager.currentActivityMode.value,
            offlineContent = null,
            onlineContent = null,
        ),
    )
    internal val state: StateFlow<CampgroundOverviewState> = internalState.asStateFlow()

    init {
        viewModelScope.launch {
            // Read once; every later emission is converted with the unit system found here.
            val unitSystem = userUnitsUseCase()
            campgroundRepository.getCampground(keys.id).collect { campground ->
                internalState.update {
                    // Both contents are rebuilt from the same emitted record, so they never come
                    // from different versions of it.
                    it.copy(
                        offlineContent = campground.toCampgroundOverviewOfflineContent(),
                        onlineContent = campground.toCampgroundOverviewOnlineContent(unitSystem),
                    )
                }
            }
        }
        viewModelScope.launch {
            connectivityProvider.onlineFlow.collect { online -> internalState.update { it.copy(isOnline = online) } }
        }
        viewModelScope.launch {
            // The state follows the manager's mode, including a change made from this card through
            // changeActivityMode.
            activityModeManager.currentActivityMode.collect { mode -> internalState.update { it.copy(activityMode = mode) } }
        }
        refreshCampground()
    }

    /** Switches the map's activity mode from the card; the nearby routes listed follow it. */
    fun changeActivityMode(mapMode: MapMode) {
        viewModelScope.launch {
            // The state isn't written here; the new mode comes back through the collector started
            // in init.
            activityModeManager.setActivityMode(mapMode.toActivityMode(), "query card", CampingConsts.campgroundTypeName, null)
        }
    }

    fun retryLoadingCampground() = refreshCampground()

    /** Moves the map's camera to the campground. */
    fun focusCampground() {
        // Does nothing until cached content with coordinates has arrived.
        state.value.offlineContent?.coordinates?.let { mapRepository.setCameraPosition(ONXCameraPosition.Point(it), shouldAnimate = true) }
    }

    /** Marks the campground on the map. */
    fun selectCampground() {
        state.value.offlineContent?.coordinates?.let(mapRepository::highlightPoint)
    }

    /** The campground's mark leaves the map with its card. */
    override fun onCleared() {
        // onCleared runs when the view model's owner is finished for good, not on a configuration
        // change.
        mapRepository.clearHighlightedFeature()
    }

    private fun refreshCampground() {
        viewModelScope.launch {
            // Loading on and error off before the call, so a retry starts from the same state as
            // the first load.
            internalState.update { it.copy(isLoading = true, hasError = false) }
            val failed = refreshFailed("campground ${keys.id}") { campgroundRepository.refreshCampground(keys.id) }
            // Loading ends whether or not the refresh failed; the result of refreshFailed becomes
            // hasError.
            internalState.update { it.copy(isLoading = false, hasError = failed) }
        }
    }
}
