package com.galrotra.galrotra.sharing.presentation.location

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.galrotra.feature.locationsharing.LocationSharingButtonUIEvent
import com.galrotra.feature.locationsharing.compose.PermissionsPreambleContent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The location-sharing button: whether the user has visited the go-and-track screen (its "new" hint ends then), the
 * button's state (the MVP tutorial shown before the first session, once) and its tooltip's anchor.
 */
@HiltViewModel
class LocationSharingButtonViewModel @Inject constructor(
    private val preferences: SharedPreferences,
    permissionsPreambleContent: PermissionsPreambleContent,
) : ViewModel() {

    private val _goAndTrackVisited = MutableStateFlow(false)
    val goAndTrackVisited: StateFlow<Boolean> = _goAndTrackVisited.asStateFlow()

    private val _locationSharingButtonState = MutableStateFlow(
        LocationSharingButtonState(
            preambleMVPNeedsToBeShown = !preferences.getBoolean(PREF_PREAMBLE_MVP_TUTORIAL_SHOWN, false),
            permissionsPreambleContent = permissionsPreambleContent,
        ),
    )
    val locationSharingButtonState: StateFlow<LocationSharingButtonState> = _locationSharingButtonState.asStateFlow()

    /** Where the button is on screen (x, y), for its tooltip; null when it is not shown. */
    private val _tooltipPosition = MutableStateFlow<IntArray?>(null)
    val tooltipPosition: StateFlow<IntArray?> = _tooltipPosition.asStateFlow()

    fun onGoAndTrackVisited() {
        _goAndTrackVisited.value = true
    }

    /** A tap on the button before the first session shows the MVP tutorial. */
    fun onUIEvent(event: LocationSharingButtonUIEvent) {
        if (event == LocationSharingButtonUIEvent.ButtonTapped && _locationSharingButtonState.value.preambleMVPNeedsToBeShown) {
            _locationSharingButtonState.update { it.copy(showPreambleMvpTutorial = true) }
        }
    }

    /** The MVP tutorial was closed: it is not shown again. */
    fun onPreambleMvpTutorialClosed() {
        preferences.edit().putBoolean(PREF_PREAMBLE_MVP_TUTORIAL_SHOWN, true).apply()
        _locationSharingButtonState.update { it.copy(showPreambleMvpTutorial = false, preambleMVPNeedsToBeShown = false) }
    }

    fun clearTooltipPosition() {
        _tooltipPosition.value = null
    }

    private companion object {
        const val PREF_PREAMBLE_MVP_TUTORIAL_SHOWN = "location_sharing_preamble_mvp_tutorial_shown"
    }
}
