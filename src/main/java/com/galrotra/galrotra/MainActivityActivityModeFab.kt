/*
 * Draws the activity mode button only while the Hilt-provided view model holds a non-null current
 * mode. The mode is collected as lifecycle-aware state, so a change recomposes the button. A
 * selection is sent back to the view model, tagged with the map-view-button origin.
 */
package com.galrotra.galrotra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.activitymode.ActivityMode
import com.galrotra.backcountry.activitymode.ui.ActivityModeFab
import com.galrotra.backcountry.activitymode.ui.ActivityModeViewModel

/**
 * Renders the [ActivityModeFab] on top of the map while an activity mode is set.
 */
@Composable
fun MainActivityActivityModeFab() {
    val activityModeViewModel = hiltViewModel<ActivityModeViewModel>()
    val currentActivityMode = activityModeViewModel.currentActivityMode.collectAsStateWithLifecycle().value

    if (currentActivityMode != null) {
        // Keyed on the view model, the same lambda is reused across recompositions and only
        // rebuilt if the view model instance changes.
        val onModeSelected = remember(activityModeViewModel) {
            { selectedMode: ActivityMode ->
                activityModeViewModel.setActivityMode(
                    mode = selectedMode,
                    origin = AnalyticsEvent.FilterCardOpened.FilterCardOrigin.MAP_VIEW_BUTTON.value,
                )
            }
        }
        ActivityModeFab(
            currentActivityMode = currentActivityMode,
            onModeSelected = onModeSelected,
        )
    }
}
