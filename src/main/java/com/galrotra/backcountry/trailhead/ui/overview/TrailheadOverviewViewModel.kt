/*
 * Holds the trailhead overview's state in a MutableStateFlow that the screen collects.
 * Construction decodes the keys from the saved-state arguments, seeds the state, starts three
 * collectors that copy connectivity, activity mode and subscription level into it, then loads the
 * trailhead. Each writer uses update, so fields set by one coroutine are not lost to another. Map
 * side effects go through MapRepository and FeatureContentSelectionRepository, and the point
 * highlight is cleared when the view model is cleared. The card height recorded by
 * onCardHeightChanged is forwarded when the activity mode changes.
 */
package com.galrotra.backcountry.trailhead.ui.overview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.backcountry.activitymode.ActivityMode
import com.galrotra.backcountry.activitymode.ActivityModeManager
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.trailhead.domain.mapper.toTrailheadOverviewOfflineContent
import com.galrotra.backcountry.trailhead.domain.mapper.toTrailheadOverviewOnlineContent
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.backcountry.trailhead.util.TrailheadConsts
import com.galrotra.galrotra.content.domain.useCase.viewer.GetViewerHasBasicSubscriptionUseCase
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.backcountry.trailhead.data.TrailheadRepository
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.backcountry.trailhead.ui.TrailheadFragment
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Success
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.map.FeatureContentSelectionRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.map.ONXCameraPosition
import com.galrotra.supergraph.TrailheadDetailsQueryByIdQuery
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The trailhead overview of the trailhead flow ([TrailheadFragment]'s keys): loads the trailhead by its id (or, from
 * a search result, by its place urns); a failed load leaves the error state, from which [retryFetchingTrailhead]
 * tries again. Its routes are listed for the map's activity mode, which the card can change; a basic member has
 * restricted access (no route builder).
 */
@HiltViewModel
class TrailheadOverviewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val trailheadRepository: TrailheadRepository,
    connectivityUtils: ConnectivityUtils,
    private val mapRepository: MapRepository,
    private val featureContentSelectionRepository: FeatureContentSelectionRepository,
    private val activityModeManager: ActivityModeManager,
    private val userUnitsUseCase: UserUnitsUseCase,
    private val getViewerHasBasicSubscription: GetViewerHasBasicSubscriptionUseCase,
) : ViewModel() {

    /**
     * requireNotNull throws if the argument is absent, so the view model cannot be built without
     * keys. The init block below reads keys and internalState, so both must stay declared above
     * it, because Kotlin runs initializers in source order.
     */
    val keys: TrailheadKeys = backcountrySerializer.decodeFromString(
        TrailheadKeys.serializer(),
        requireNotNull(savedStateHandle.get<String>(TrailheadFragment.ARG_KEYS)),
    )

    /**
     * Starts in the loading state so the first frame shows progress; online status and activity
     * mode are read now so they are correct before the collectors first emit.
     */
    private val internalState = MutableStateFlow(
        TrailheadOverviewState(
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
    /**
     * The read-only view the screen collects; only this class writes to it.
     */
    val state: StateFlow<TrailheadOverviewState> = internalState.asStateFlow()

    init {
        viewModelScope.launch {
            // Each collector runs until viewModelScope is cancelled. update copies only its own
            // field, so it cannot overwrite what the other coroutines write.
            connectivityUtils.onlineFlow.collect { online -> internalState.update { it.copy(isOnline = online) } }
        }
        viewModelScope.launch {
            activityModeManager.currentActivityMode.collect { mode -> internalState.update { it.copy(activityMode = mode) } }
        }
        viewModelScope.launch {
            // Asked once per view model; a later subscription change is not picked up.
            val restricted = getViewerHasBasicSubscription()
            internalState.update { it.copy(hasRestrictedAccess = restricted) }
        }
        fetchTrailhead()
    }

    /**
     * Starts another load without cancelling any load still running.
     */
    fun retryFetchingTrailhead() = fetchTrailhead()

    /** Whether the card is at full height. */
    @Volatile var isCardFullHeight: Boolean = false
        private set

    fun onCardHeightChanged(isFullHeight: Boolean) {
        isCardFullHeight = isFullHeight
    }

    /** Moves the map's camera to the trailhead and marks it. */
    fun focusTrailhead() {
        // Does nothing until content with a location has loaded; the screen reruns this when the
        // location changes.
        val point = state.value.offlineContent?.location ?: return
        mapRepository.highlightPoint(point)
        mapRepository.setCameraPosition(ONXCameraPosition.Point(point), shouldAnimate = true)
    }

    /** The trailhead's mark leaves the map with its card. */
    override fun onCleared() {
        // Clears the point that focusTrailhead highlighted, so the trailhead's mark does not
        // outlive its card.
        mapRepository.clearHighlightedFeature()
    }

    fun clearHighlightedRoute() = featureContentSelectionRepository.clearHighlightedRoutes()

    /** Highlights a route of the card's list on the map. */
    fun highlightRoute(routeId: String) = featureContentSelectionRepository.setHighlightedRoutes(routeId)

    /** Switches the map's activity mode from the card's [section]; the routes listed follow it. */
    fun changeActivityMode(activityMode: ActivityMode, section: String) {
        viewModelScope.launch {
            // Passes the card height as it is when this runs, not when the coroutine was started.
            activityModeManager.setActivityMode(activityMode, section, TrailheadConsts.trailheadTypeName, isCardFullHeight)
        }
    }

    private fun fetchTrailhead() {
        viewModelScope.launch {
            // Resets both flags first, so a retry shows progress again; content from an earlier
            // success is kept.
            internalState.update { it.copy(isLoading = true, hasError = false) }
            val urns = keys.placeUrns
            // The knowledge-graph id wins over place urns. For example, kgId null with placeUrns
            // ["x"] queries by urns, while both absent give a Failure without any request, which
            // ends in the error state.
            val result = when {
                keys.kgId != null -> trailheadRepository.getTrailheadDetails(keys.kgId)
                !urns.isNullOrEmpty() -> trailheadRepository.getTrailheadDetails(urns)
                else -> Failure<TrailheadDetailsQueryByIdQuery.Trailhead>("No trailhead id")
            }
            // Units are read per load, so a reload picks up a changed unit setting.
            val unitSystem = userUnitsUseCase()
            internalState.update {
                // Any non-Success result sets hasError and keeps earlier content, so a failed
                // retry after a success still shows the trailhead.
                when (result) {
                    is Success -> it.copy(
                        isLoading = false,
                        offlineContent = result.value.toTrailheadOverviewOfflineContent(),
                        onlineContent = result.value.toTrailheadOverviewOnlineContent(unitSystem),
                    )
                    else -> it.copy(isLoading = false, hasError = true)
                }
            }
        }
    }
}
