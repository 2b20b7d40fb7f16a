package com.galrotra.backcountry.trailhead.ui.overview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.trailhead.data.TrailheadRepository
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.backcountry.trailhead.ui.TrailheadFragment
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Success
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.map.FeatureContentSelectionRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.map.ONXCameraPosition
import com.galrotra.geometry.utils.toONXPoint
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
 * tries again.
 */
@HiltViewModel
class TrailheadOverviewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val trailheadRepository: TrailheadRepository,
    connectivityUtils: ConnectivityUtils,
    private val mapRepository: MapRepository,
    private val featureContentSelectionRepository: FeatureContentSelectionRepository,
) : ViewModel() {

    /** What the overview shows: the trailhead once loaded, or whether it is loading or failed. */
    data class Overview(
        val isLoading: Boolean = true,
        val hasError: Boolean = false,
        val isOnline: Boolean,
        val trailhead: TrailheadDetailsQueryByIdQuery.Trailhead? = null,
    )

    val keys: TrailheadKeys = backcountrySerializer.decodeFromString(
        TrailheadKeys.serializer(),
        requireNotNull(savedStateHandle.get<String>(TrailheadFragment.ARG_KEYS)),
    )

    private val internalState = MutableStateFlow(Overview(isOnline = connectivityUtils.online))
    val state: StateFlow<Overview> = internalState.asStateFlow()

    init {
        viewModelScope.launch {
            connectivityUtils.onlineFlow.collect { online -> internalState.update { it.copy(isOnline = online) } }
        }
        fetchTrailhead()
    }

    fun retryFetchingTrailhead() = fetchTrailhead()

    /** Whether the card is at full height. */
    @Volatile var isCardFullHeight: Boolean = false
        private set

    fun onCardHeightChanged(isFullHeight: Boolean) {
        isCardFullHeight = isFullHeight
    }

    /** Moves the map's camera to the trailhead and marks it. */
    fun focusTrailhead() {
        val point = state.value.trailhead?.location?.toONXPoint() ?: return
        mapRepository.highlightPoint(point)
        mapRepository.setCameraPosition(ONXCameraPosition.Point(point), shouldAnimate = true)
    }

    /** The trailhead's mark leaves the map with its card. */
    override fun onCleared() {
        mapRepository.clearHighlightedFeature()
    }

    fun clearHighlightedRoute() = featureContentSelectionRepository.clearHighlightedRoutes()

    private fun fetchTrailhead() {
        viewModelScope.launch {
            internalState.update { it.copy(isLoading = true, hasError = false) }
            val urns = keys.placeUrns
            val result = when {
                keys.kgId != null -> trailheadRepository.getTrailheadDetails(keys.kgId)
                !urns.isNullOrEmpty() -> trailheadRepository.getTrailheadDetails(urns)
                else -> Failure<TrailheadDetailsQueryByIdQuery.Trailhead>("No trailhead id")
            }
            internalState.update {
                when (result) {
                    is Success -> it.copy(isLoading = false, trailhead = result.value)
                    else -> it.copy(isLoading = false, hasError = true)
                }
            }
        }
    }
}
