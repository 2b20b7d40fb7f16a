/*
 * Keeps the state of the list of routes near one campground. The keys decoded from the navigation
 * route choose the campground. Its cached record supplies the routes and the coordinates.
 * Connectivity and the activity mode are copied into the same state by their own coroutines. All
 * of them write one MutableStateFlow through update, so none overwrites another's fields. The
 * refresh started last only moves the loading and error flags, because fresh routes reach the
 * state through the cache collection. The map actions read whatever coordinates the state holds at
 * the time of the call.
 */
package com.galrotra.backcountry.camping.ui.campground

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.galrotra.backcountry.activitymode.ActivityModeManager
import com.galrotra.backcountry.camping.data.CampgroundRepository
import com.galrotra.backcountry.camping.domain.model.CampingKeys
import com.galrotra.backcountry.camping.domain.toCampgroundOverviewOfflineContent
import com.galrotra.backcountry.camping.domain.toCampgroundOverviewOnlineContent
import com.galrotra.backcountry.camping.ui.common.CampingAllRoutesState
import com.galrotra.backcountry.camping.ui.common.CampingDestinations
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.common.util.refreshFailed
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.map.ONXCameraPosition
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * All the routes near a campground (the camping flow's [CampingDestinations.CampgroundAllRoutes]), for the map's
 * activity mode: the campground the supergraph has cached, refreshed from the network; a failed refresh leaves the
 * error state, from which [retryLoadingRoutes] tries again.
 */
@HiltViewModel
class CampgroundAllRoutesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val campgroundRepository: CampgroundRepository,
    private val connectivityProvider: ConnectivityUtils,
    private val userUnitsUseCase: UserUnitsUseCase,
    private val mapRepository: MapRepository,
    activityModeManager: ActivityModeManager,
) : ViewModel() {

    /**
     * Decoded from the navigation route's encodedKeys string; a string that doesn't decode as
     * CampingKeys makes the serializer throw while the view model is being built.
     */
    private val keys: CampingKeys = backcountrySerializer.decodeFromString(
        CampingKeys.serializer(),
        savedStateHandle.toRoute<CampingDestinations.CampgroundAllRoutes>().encodedKeys,
    )

    /**
     * Starts in loading with no routes and with the coordinates the keys carried, so the map
     * actions already work before the cache answers when the flow was opened from a list.
     */
    private val internalState = MutableStateFlow(
        CampingAllRoutesState(
            isLoading = true,
            hasError = false,
            isOnline = connectivityProvider.online,
            activityMode = activityModeManager.currentActivityMode.value,
            routesByActivity = null,
            coordinates = keys.coordinates,
        ),
    )
    internal val state: StateFlow<CampingAllRoutesState> = internalState.asStateFlow()

    init {
        viewModelScope.launch {
            // Read once, before the first emission; every later emission is converted with this
            // same unit system.
            val unitSystem = userUnitsUseCase()
            campgroundRepository.getCampground(keys.id).collect { campground ->
                internalState.update {
                    // Each emission replaces the routes, while the coordinates fall back to what
                    // the state already held when the record has none; e.g. keys opened from a
                    // list keep their point if the campground lacks one.
                    it.copy(
                        routesByActivity = campground.toCampgroundOverviewOnlineContent(unitSystem).routesByActivity,
                        coordinates = campground.toCampgroundOverviewOfflineContent().coordinates ?: it.coordinates,
                    )
                }
            }
        }
        viewModelScope.launch {
            connectivityProvider.onlineFlow.collect { online -> internalState.update { it.copy(isOnline = online) } }
        }
        viewModelScope.launch {
            activityModeManager.currentActivityMode.collect { mode -> internalState.update { it.copy(activityMode = mode) } }
        }
        refreshRoutes()
    }

    fun retryLoadingRoutes() = refreshRoutes()

    /** Moves the map's camera to the campground. */
    fun focusCampground() {
        // Does nothing while the state has no coordinates.
        state.value.coordinates?.let { mapRepository.setCameraPosition(ONXCameraPosition.Point(it), shouldAnimate = true) }
    }

    /** Marks the campground on the map. */
    fun selectCampground() {
        state.value.coordinates?.let(mapRepository::highlightPoint)
    }

    private fun refreshRoutes() {
        viewModelScope.launch {
            // Clears an earlier error and turns loading back on before the network call, so a
            // retry from the error state shows the progress circle again.
            internalState.update { it.copy(isLoading = true, hasError = false) }
            val failed = refreshFailed("campground ${keys.id}") { campgroundRepository.refreshCampground(keys.id) }
            // Loading ends either way; the result of refreshFailed becomes hasError.
            internalState.update { it.copy(isLoading = false, hasError = failed) }
        }
    }
}
