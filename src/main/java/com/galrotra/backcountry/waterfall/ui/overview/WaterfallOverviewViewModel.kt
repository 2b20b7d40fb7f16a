/*
 * Holds the waterfall overview card's state and the map actions it triggers. The waterfall's keys
 * are decoded from saved state when the view model is built. Init starts three collectors for
 * activity mode, the cached waterfall and connectivity, and each one merges only its own fields
 * into internalState. It then starts a network refresh that sets only the loading and error flags,
 * while the content itself arrives through the cached-waterfall flow. The map actions read the
 * latest offline content and do nothing until it exists.
 */
package com.galrotra.backcountry.waterfall.ui.overview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.backcountry.activitymode.ActivityModeManager
import com.galrotra.backcountry.activitymode.toActivityMode
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.common.util.refreshFailed
import com.galrotra.backcountry.waterfall.util.WaterfallConsts
import com.galrotra.backcountry.waterfall.data.WaterfallRepository
import com.galrotra.backcountry.waterfall.domain.mapper.toWaterfallOverviewOfflineContent
import com.galrotra.backcountry.waterfall.domain.mapper.toWaterfallOverviewOnlineContent
import com.galrotra.backcountry.waterfall.domain.model.WaterfallKeys
import com.galrotra.backcountry.waterfall.ui.WaterfallFragment
import com.galrotra.backcountry.waterfall.ui.overview.state.WaterfallOverviewState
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
 * The waterfall overview of the waterfall flow ([WaterfallFragment]'s keys): shows the waterfall the supergraph has
 * cached and refreshes it from the network; a failed refresh leaves the error state, from which
 * [retryLoadingWaterfall] tries again.
 */
@HiltViewModel
class WaterfallOverviewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val waterfallRepository: WaterfallRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val userUnitsUseCase: UserUnitsUseCase,
    private val mapRepository: MapRepository,
    private val featureContentSelectionRepository: FeatureContentSelectionRepository,
    private val activityModeManager: ActivityModeManager,
) : ViewModel() {

    /**
     * The fragment arguments must hold the serialized keys under ARG_KEYS; if they are missing,
     * requireNotNull throws while the view model is being built.
     */
    val keys: WaterfallKeys = backcountrySerializer.decodeFromString(
        WaterfallKeys.serializer(),
        requireNotNull(savedStateHandle.get<String>(WaterfallFragment.ARG_KEYS)),
    )

    /**
     * Loading starts true because init launches a refresh at once. Online status and activity mode
     * are seeded from their current values so the first state is already correct.
     */
    private val internalState = MutableStateFlow(
        WaterfallOverviewState(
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
    val state: StateFlow<WaterfallOverviewState> = internalState.asStateFlow()

    init {
        viewModelScope.launch {
            // update is an atomic read-modify-write, so this collector and the others never
            // overwrite each other's fields.
            activityModeManager.currentActivityMode.collect { mode -> internalState.update { it.copy(activityMode = mode) } }
        }
        viewModelScope.launch {
            // The unit system is read once, so a later unit change does not reformat content while
            // this view model lives.
            val unitSystem = userUnitsUseCase()
            // filterNotNull skips the time when nothing is cached. Each emission rebuilds both the
            // offline and the online content.
            waterfallRepository.getWaterfall(keys.kgId).filterNotNull().collect { waterfall ->
                internalState.update {
                    it.copy(
                        offlineContent = waterfall.toWaterfallOverviewOfflineContent(unitSystem),
                        onlineContent = waterfall.toWaterfallOverviewOnlineContent(unitSystem),
                    )
                }
            }
        }
        viewModelScope.launch {
            connectivityUtils.onlineFlow.collect { online -> internalState.update { it.copy(isOnline = online) } }
        }
        // Runs after the collectors are launched, and its result feeds only the flags.
        refreshWaterfall()
    }

    fun retryLoadingWaterfall() = refreshWaterfall()

    /** Switches the map's activity mode from the card; the nearby routes listed follow it. */
    fun changeActivityMode(mapMode: MapMode) {
        viewModelScope.launch {
            // isCardFullHeight is read when the coroutine runs, not when the call is made.
            activityModeManager.setActivityMode(mapMode.toActivityMode(), "query card", WaterfallConsts.waterfallTypeName, isCardFullHeight)
        }
    }

    /** Whether the card is at full height (the route highlight is cleared then). */
    @Volatile var isCardFullHeight: Boolean = false
        private set

    fun onCardHeightChanged(isFullHeight: Boolean) {
        isCardFullHeight = isFullHeight
    }

    /** Moves the map's camera to the waterfall. */
    fun focusWaterfall() {
        // Does nothing when there is no offline content yet or it has no coordinates.
        state.value.offlineContent?.coordinates?.let { mapRepository.setCameraPosition(ONXCameraPosition.Point(it), shouldAnimate = true) }
    }

    /** Marks the waterfall on the map. */
    fun selectWaterfall() {
        // Does nothing when there is no offline content yet or it has no coordinates.
        state.value.offlineContent?.coordinates?.let(mapRepository::highlightPoint)
    }

    /** The waterfall's mark leaves the map with its card. */
    override fun onCleared() {
        mapRepository.clearHighlightedFeature()
    }

    /**
     * Clears the highlighted routes in the shared selection repository, not only those for this
     * waterfall.
     */
    fun clearHighlightedRoute() = featureContentSelectionRepository.clearHighlightedRoutes()

    private fun refreshWaterfall() {
        viewModelScope.launch {
            // Resets both flags before the attempt, so a retry from the error state shows loading
            // again.
            internalState.update { it.copy(isLoading = true, hasError = false) }
            // refreshFailed returns true on failure, and that value becomes hasError.
            val failed = refreshFailed("waterfall ${keys.kgId}") { waterfallRepository.refreshWaterfall(keys.kgId) }
            // Loading ends whether the attempt succeeded or failed.
            internalState.update { it.copy(isLoading = false, hasError = failed) }
        }
    }
}
