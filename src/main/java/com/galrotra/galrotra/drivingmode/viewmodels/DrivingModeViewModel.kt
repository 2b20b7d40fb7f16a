/*
 * Holds two independent driving-mode values as state flows: the camera follow mode, which starts
 * as NONE, and whether the compass shows, which starts false. Each is exposed read-only and
 * changed only through its setter, so every screen sharing the instance sees the latest value.
 */
package com.galrotra.galrotra.drivingmode.viewmodels

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Driving mode's state, shared by the main screen's parts: how the camera follows, and whether the driving compass shows. */
@HiltViewModel
class DrivingModeViewModel @Inject constructor() : ViewModel() {

    private val _drivingModeState = MutableStateFlow(DrivingModeState.NONE)
    val drivingModeState: StateFlow<DrivingModeState> = _drivingModeState.asStateFlow()

    private val _showDriveModeCompass = MutableStateFlow(false)
    val driveModeCompassShown: StateFlow<Boolean> = _showDriveModeCompass.asStateFlow()

    fun setDrivingFollowMode(state: DrivingModeState) {
        _drivingModeState.value = state
    }

    fun showDriveModeCompass(shouldShow: Boolean) {
        _showDriveModeCompass.value = shouldShow
    }
}
