/*
 * Dismisses the land-unavailable toast after a pause, suspending the caller meanwhile.
 */
package com.galrotra.galrotra.landareas.presentation

import androidx.compose.runtime.State
import com.galrotra.galrotra.landareas.LandAreasCreateEditState
import com.galrotra.galrotra.landareas.LandAreasCreateEditViewModel
import kotlinx.coroutines.delay

/**
 * Function to hide the public land toast after 3 seconds.
 */

internal suspend fun hidePublicLandToastAfterDelay(
    createEditViewModel: LandAreasCreateEditViewModel,
    stateDelegate: State<LandAreasCreateEditState>,
) {
    // State is read once, before waiting, so hidePublicLandToast runs after 3000 ms even if the
    // toast changed during the delay.
    val state = stateDelegate.value
    if (state.showLandUnavailableToast != null) {
        delay(3000)
        createEditViewModel.hidePublicLandToast()
    }
}
