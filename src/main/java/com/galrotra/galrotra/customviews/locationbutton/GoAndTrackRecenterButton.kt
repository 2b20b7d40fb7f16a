/*
 * Shows a single map button that displays the current speed while the map counts as centered on
 * the user, and offers to recenter otherwise. It reads three view models from the hosting activity
 * and keeps a saveable `isCentered` flag. Any driving mode other than NONE sets the flag, and the
 * start of a pan clears it. Starting a pan, rotate or zoom also drops
 * FOLLOW_LOCATION_SHARING_SESSION back to NONE. A click asks the driving-mode view model to
 * recenter and marks the map centered.
 */
package com.galrotra.galrotra.customviews.locationbutton

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import com.galrotra.galrotra.drivingmode.stats.trackerstats.viewmodels.TrackerStatsViewModel
import com.galrotra.galrotra.drivingmode.viewmodels.DrivingModeViewModel
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.PanningEvent
import com.galrotra.galrotra.map.RotateGestureEvent
import com.galrotra.galrotra.map.ZoomEvent
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.buttons.SpeedOrRecenterButton
import com.galrotra.ui.utils.getActivity
import kotlinx.coroutines.launch

@Composable
fun GoAndTrackRecenterButton(
    modifier: Modifier = Modifier
) {
    // View models are scoped to the hosting activity
    val drivingModeContext = LocalContext.current
    val drivingModeActivity = remember(drivingModeContext) {
        // Throws if the context doesn't lead to an activity, and the cast below throws if that
        // activity isn't an AppCompatActivity.
        drivingModeContext.getActivity() ?: throw IllegalStateException("Can't find activity")
    } as AppCompatActivity
    val drivingModeViewModel = viewModel<DrivingModeViewModel>(
        viewModelStoreOwner = drivingModeActivity,
        extras = drivingModeActivity.defaultViewModelCreationExtras,
    )
    // This is the same composition-local read as above, so all three view models share one store
    // owner.
    val mapContext = LocalContext.current
    val mapActivity = remember(mapContext) {
        mapContext.getActivity() ?: throw IllegalStateException("Can't find activity")
    } as AppCompatActivity
    val mapViewModel: MapViewModel = viewModel(
        viewModelStoreOwner = mapActivity,
        extras = mapActivity.defaultViewModelCreationExtras,
    )
    val trackerStatsContext = LocalContext.current
    val trackerStatsActivity = remember(trackerStatsContext) {
        trackerStatsContext.getActivity() ?: throw IllegalStateException("Can't find activity")
    } as AppCompatActivity
    val trackerStatsViewModel = viewModel<TrackerStatsViewModel>(
        viewModelStoreOwner = trackerStatsActivity,
        extras = trackerStatsActivity.defaultViewModelCreationExtras,
    )
    // Survives configuration changes, and starts false so the recenter option shows until
    // something sets it.
    var isCentered by rememberSaveable { mutableStateOf(false) }
    val drivingModeState by drivingModeViewModel.drivingModeState.collectAsStateWithLifecycle()
    val trackerStats by trackerStatsViewModel.state.collectAsStateWithLifecycle()
    // This reruns on every driving-mode change but only ever sets the flag to true, so a change
    // back to NONE leaves it as it was.
    LaunchedEffect(drivingModeState) {
        if (drivingModeState != DrivingModeState.NONE) {
            isCentered = true
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The collectors run in this effect's scope and collect only while the lifecycle is at least
    // STARTED, restarting when it returns there.
    LaunchedEffect(key1 = Unit) {
        // `with` gives `repeatOnLifecycle` its lifecycle receiver, while `launch` uses the
        // effect's coroutine scope. Each flow gets its own coroutine because `collect` suspends
        // until cancelled.
        with(lifecycleOwner) {
            launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    mapViewModel.panningEvent.collect {
                        // Only the start of a pan counts, and other event types are ignored.
                        if (it.type == PanningEvent.Type.STARTED) {
                            isCentered = false
                            // The mode is read when the event arrives, so only an active
                            // sharing-session follow is ended.
                            if (drivingModeViewModel.drivingModeState.value == DrivingModeState.FOLLOW_LOCATION_SHARING_SESSION) {
                                drivingModeViewModel.setDrivingFollowMode(DrivingModeState.NONE)
                            }
                        }
                    }
                }
            }
            launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    mapViewModel.rotateGestureEvent.collect { event ->
                        val shouldUserRotateToSetFollowMode = event.type == RotateGestureEvent.Type.STARTED
                        // Unlike panning, rotating leaves `isCentered` untouched and only ends the
                        // sharing-session follow mode.
                        if (shouldUserRotateToSetFollowMode && drivingModeViewModel.drivingModeState.value == DrivingModeState.FOLLOW_LOCATION_SHARING_SESSION) {
                            drivingModeViewModel.setDrivingFollowMode(DrivingModeState.NONE)
                        }
                    }
                }
            }
            launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    mapViewModel.zoomEvent.collect { event ->
                        val shouldUserZoomToSetFollowMode = event.type == ZoomEvent.Type.STARTED
                        // Zooming likewise leaves the centered flag alone.
                        if (shouldUserZoomToSetFollowMode && drivingModeViewModel.drivingModeState.value == DrivingModeState.FOLLOW_LOCATION_SHARING_SESSION) {
                            drivingModeViewModel.setDrivingFollowMode(DrivingModeState.NONE)
                        }
                    }
                }
            }
        }
    }
    // For example, after a pan starts `isCentered` is false and the recenter option shows. After a
    // click it is true and the speed from the tracker stats shows instead.
    SpeedOrRecenterButton(
        modifier = modifier,
        isRecenterNeeded = !isCentered,
        speedUnits = trackerStats.speed.statValue,
        speedUnitsLabel = trackerStats.speed.units,
        onClick = {
            drivingModeViewModel.recenterLocation()
            isCentered = true
        },
    )
}
