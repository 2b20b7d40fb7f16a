package com.galrotra.galrotra.landareas

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.split.SplitSDKProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.galrotra.geometry.ONXPoint
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/**
 * The land-area features the main screen offers, by their feature flags: phase 3 (waypoints added
 * to and removed from land areas) and phase 4 (editing and managing land areas). Both are off until
 * their flag is read.
 */
@HiltViewModel
class LandAreaMainComponentViewModel @Inject constructor(
    private val splitSDKProvider: SplitSDKProvider,
) : ViewModel() {

    private val phase3Enabled: StateFlow<Boolean> =
        flow { emit(splitSDKProvider.fetchAreLandAreasThreeEnabled()) }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val isLandAreasPhase4Enabled: StateFlow<Boolean> =
        flow { emit(splitSDKProvider.fetchAreLandAreasFourEnabled()) }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun isLandAreasPhase3Enabled(): StateFlow<Boolean> = phase3Enabled

    private val _landAreaTapPoint = MutableStateFlow<ONXPoint?>(null)

    /** Where the map was last tapped on a land area; a waypoint added from its details goes there. */
    val landAreaTapPoint: StateFlow<ONXPoint?> = _landAreaTapPoint.asStateFlow()

    fun setLandAreaTapPoint(point: ONXPoint?) {
        _landAreaTapPoint.value = point
    }
}
