package com.galrotra.backcountry.camping.ui.campsite

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.backcountry.activitymode.ActivityModeManager
import com.galrotra.backcountry.activitymode.toActivityMode
import com.galrotra.backcountry.camping.data.CampsiteRepository
import com.galrotra.backcountry.camping.domain.model.CampingKeys
import com.galrotra.backcountry.camping.ui.common.CampingFragment
import com.galrotra.backcountry.camping.util.CampingConsts
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.common.util.refreshFailed
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.content.domain.useCase.viewer.GetViewerHasBasicSubscriptionUseCase
import com.galrotra.galrotra.map.FeatureContentSelectionRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.map.MapMode
import com.galrotra.map.ONXCameraPosition
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The campsite overview of the camping flow ([CampingFragment]'s keys, a campsite): shows the campsite the supergraph
 * has cached and loads it from the network when it is missing (a failure leaves the error state, from which
 * [retryTileLoad] tries again); its nearby routes are listed for the map's activity mode; a basic member has
 * restricted access (no route builder).
 */
@HiltViewModel
class CampsiteOverviewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val campsiteRepository: CampsiteRepository,
    connectivityUtils: ConnectivityUtils,
    private val userUnitsUseCase: UserUnitsUseCase,
    private val mapRepository: MapRepository,
    private val featureContentSelectionRepository: FeatureContentSelectionRepository,
    private val activityModeManager: ActivityModeManager,
    private val getViewerHasBasicSubscription: GetViewerHasBasicSubscriptionUseCase,
) : ViewModel() {

    val keys: CampingKeys = backcountrySerializer.decodeFromString(
        CampingKeys.serializer(),
        requireNotNull(savedStateHandle.get<String>(CampingFragment.ARG_KEYS)),
    )

    internal val internalState = MutableStateFlow(
        CampsiteOverviewState(
            isLoading = true,
            hasError = false,
            isOnline = connectivityUtils.online,
            hasRestrictedAccess = false,
            isFeedbackInFlight = false,
            navigationInfo = null,
            activityMode = activityModeManager.currentActivityMode.value,
            offlineContent = null,
            onlineContent = null,
        ),
    )
    internal val state: StateFlow<CampsiteOverviewState> = internalState.asStateFlow()

    /** The running load of the campsite (focusCampsiteAndSelect keeps only the latest). */
    internal var tileDataJob: Job? = null

    /** Whether the card's loaded event went out (shouldSendCardLoaded sends it once). */
    internal val sentCardLoadedEvent = AtomicBoolean(false)

    init {
        viewModelScope.launch {
            val unitSystem = unitSystemPreference(userUnitsUseCase)
            campsiteRepository.getCampsite(keys.id).collect { campsite ->
                val (offline, online) = campsiteContentPair(campsite, unitSystem)
                internalState.update { it.copy(offlineContent = offline, onlineContent = online, hasError = false) }
            }
        }
        viewModelScope.launch {
            connectivityUtils.onlineFlow.collect { online -> internalState.update { it.copy(isOnline = online) } }
        }
        viewModelScope.launch {
            activityModeManager.currentActivityMode.collect { mode -> internalState.update { it.copy(activityMode = mode) } }
        }
        viewModelScope.launch {
            val restricted = getViewerHasBasicSubscription()
            internalState.update { it.copy(hasRestrictedAccess = restricted) }
        }
        viewModelScope.launch { focusCampsiteAndSelect(viewModelScope) }
    }

    /** Loads the campsite from the network into the cache (which [state] follows); a failure sets the error. */
    internal suspend fun fetchTileContent() {
        val failed = refreshFailed("campsite ${keys.id}") { campsiteRepository.refreshCampsite(keys.id) }
        if (failed) internalState.update { it.copy(hasError = true) }
    }

    /** Refreshes the campsite from the network; a failure keeps what is shown. */
    internal suspend fun refreshNetworkContent() {
        refreshFailed("campsite ${keys.id}") { campsiteRepository.refreshCampsite(keys.id) }
    }

    fun retryLoadingCampsite() {
        viewModelScope.launch { retryTileLoad() }
    }

    /** Marks the campsite on the map and moves the camera there. */
    fun selectCampsite() {
        val point = keys.coordinates ?: state.value.offlineContent?.coordinates ?: return
        mapRepository.highlightPoint(point)
        mapRepository.setCameraPosition(ONXCameraPosition.Point(point), shouldAnimate = true)
    }

    /** Switches the map's activity mode from the card; the nearby routes listed follow it. */
    fun changeActivityMode(mapMode: MapMode) {
        viewModelScope.launch {
            activityModeManager.setActivityMode(mapMode.toActivityMode(), "query card", CampingConsts.campsiteTypeName, null)
        }
    }

    fun clearHighlightedRoute() = featureContentSelectionRepository.clearHighlightedRoutes()

    /** The campsite's mark leaves the map with its card. */
    override fun onCleared() {
        mapRepository.clearHighlightedFeature()
    }
}
