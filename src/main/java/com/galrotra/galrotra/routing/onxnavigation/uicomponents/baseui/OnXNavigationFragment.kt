/*
 * A Compose-hosted fragment that shares the activity's navigation and map view models, so it sees
 * the same state as the rest of the main screen and steers the camera through MapViewModel. The UI
 * is drawn from viewModel.state and viewModel.routingSession. One branch is picked by whether a
 * route exists, whether the user has arrived and whether navigation is active. Clicks reach the
 * view model through reference objects that wrap it as plain functions. Collectors tied to the
 * view's lifecycle turn recenter requests and driving-mode changes into map view modes. The voice
 * service stays bound from onCreate to onDestroy.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.buttons.SpeedOrRecenterButton
import com.galrotra.map.MapViewMode
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import com.galrotra.common.data.dtos.distance.NavigationDistanceFormatter
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.galrotra.R
import com.galrotra.galrotra.routing.onxnavigation.NavigationVoiceService
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.cuecards.ActiveNavigationDisplay
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.arrived.FeedbackSurveyStep
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.arrived.SurveyOption
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview.NavigationDirectionItem
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The navigation screen over the map: the route's preview with Start, then the next step, the
 * distance to it and the distance left, and End, which ends the session and closes the screen.
 * While navigating, the cue card shows the next turn; Directions lists the route's steps (in the preview too); the voice guidance
 * (NavigationVoiceService, bound while the screen lives) speaks the turns when turned on; driving mode has the camera
 * follow the user north up instead of turning with their heading. On arrival, a short feedback survey asks how it went.
 */
@AndroidEntryPoint(Fragment::class)
class OnXNavigationFragment : Hilt_OnXNavigationFragment() {
    /**
     * Activity-scoped, so the state outlives a recreated view or fragment and matches what
     * MainActivity observes.
     */
    private val viewModel: OnXNavigationViewModel by activityViewModels()
    private val mapViewModel: MapViewModel by activityViewModels()

    /**
     * Both callbacks do nothing and the binder is never used. The binding's effect is to keep the
     * service created, through BIND_AUTO_CREATE, while this fragment exists.
     */
    private val voiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) = Unit
        override fun onServiceDisconnected(name: ComponentName?) = Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound in onCreate and unbound in onDestroy, so there is exactly one bind and one unbind
        // per fragment instance, not per view.
        requireContext().bindService(Intent(requireContext(), NavigationVoiceService::class.java), voiceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        requireContext().unbindService(voiceConnection)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition with the view's lifecycle rather than the fragment's, so a
            // fragment on the back stack doesn't keep the tree alive.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { YellowstoneTheme { NavigationScreen() } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recenter: the camera follows the user's position and heading again (north up in driving mode).
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses below STARTED and starts again when the screen returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recenterRequests.collect { mapViewModel.setMapViewMode(followMode()) }
            }
        }
        // Driving mode turned on or off: the camera follows the user in that mode.
        viewLifecycleOwner.lifecycleScope.launch {
            // drop(1) skips the current value that the state flow delivers at once, so only a real
            // change of driving mode moves the camera. This collector isn't tied to STARTED and
            // runs until the view is destroyed.
            viewModel.state.map { it.drivingModeState }.distinctUntilChanged().drop(1).collect { mapViewModel.setMapViewMode(followMode()) }
        }
    }

    /**
     * Example: FOLLOW_TOP_DOWN gives FIX_LOCATION, and NONE or any other state gives FIX_HEADING.
     * The state's value is read when the function is called, not captured earlier.
     */
    private fun followMode() =
        if (viewModel.state.value.drivingModeState == DrivingModeState.FOLLOW_TOP_DOWN) MapViewMode.FIX_LOCATION else MapViewMode.FIX_HEADING

    @Composable
    private fun NavigationScreen() {
        // The screen state picks the branch, and the session supplies the units, the fetch failure
        // and the remaining distance.
        val state by viewModel.state.collectAsState()
        val session by viewModel.routingSession.collectAsState()
        // Remembered, so the formatter is built once and kept across recompositions.
        val formatter = remember { NavigationDistanceFormatter(requireContext()) }
        // Every distance on the screen goes through this helper, so all of them use the session's
        // unit format.
        fun Distance.text() = formatter.format(this, session.userUnitFormat)
        Column(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(16.dp)) {
            val route = state.route
            when {
                // Before a route exists, a fetchFailed of true shows the no-route text, and null
                // or false keeps showing the search.
                route == null -> Text(stringResource(if (session.fetchFailed == true) R.string.routing_nav_no_route else R.string.routing_nav_finding_route))
                // Arrival is checked before navigationActive, so the arrival view wins when both
                // are set.
                state.showArrived -> {
                    Text(stringResource(R.string.routing_nav_arrived))
                    FeedbackSurvey()
                }
                !state.navigationActive -> {
                    // A blank or missing destination name is skipped, not drawn as an empty line.
                    state.destinations.lastOrNull()?.name?.takeIf { it.isNotBlank() }?.let { Text(it) }
                    Text(route.distance.text())
                    Button(onClick = StartNavigatingReference(viewModel)) { Text(stringResource(R.string.routing_nav_start)) }
                }
                else -> {
                    // Collected only inside this branch, so the cue flow is observed only while
                    // navigating.
                    val cue by viewModel.activeNavigation.collectAsState()
                    CueCard(cue) { it.text() }
                    // Nothing is drawn while the session has no remaining distance.
                    session.remainingMeters?.let { Text(stringResource(R.string.routing_nav_remaining, Distance(it, DistanceUnit.METER).text())) }
                    SpeedOrRecenterButton(
                        isRecenterNeeded = state.isRecenterNeeded,
                        speedUnits = state.speed?.speed,
                        speedUnitsLabel = state.speed?.unitLabelRes,
                        onClick = RecenterMapReference(viewModel),
                    )
                }
            }
            // The route's directions, in the preview and while navigating; the voice guidance's switch while navigating.
            if (route != null && !state.showArrived) {
                // The reference takes the new value, and the button passes the opposite of the
                // current one, so each tap flips the list.
                val showDirections = ShowDirectionsUpdateReference(viewModel)
                Row {
                    Button(onClick = { showDirections(!state.showDirections) }) { Text(stringResource(R.string.routing_nav_directions)) }
                    // Both labels name what a tap will do: while voice is on, the button offers to
                    // turn it off.
                    if (state.navigationActive) Button(onClick = EnableVoiceNavigationReference(viewModel)) {
                        Text(stringResource(if (state.voiceNavigationEnabled) R.string.routing_nav_voice_off else R.string.routing_nav_voice_on))
                    }
                    if (state.navigationActive) Button(onClick = ToggleDrivingModeStateReference(viewModel)) {
                        // NONE offers top-down, and any other driving state offers heading-up.
                        Text(stringResource(if (state.drivingModeState == DrivingModeState.NONE) R.string.routing_nav_top_down else R.string.routing_nav_heading_up))
                    }
                }
                if (state.showDirections) Directions { it.text() }
            }
            // End also shows after a failed fetch with no route, so the screen can still be left
            // when no route came back.
            if (route != null || session.fetchFailed == true) {
                Button(onClick = ::end) { Text(stringResource(R.string.routing_nav_end)) }
            }
        }
    }

    /** The arrival's feedback survey: an option, then more in words (or skip), then thanks; Not now closes it. */
    @Composable
    private fun FeedbackSurvey() {
        // Survey progress lives in the view model; this composable only draws the current step.
        val step by viewModel.feedbackSurveyStep.collectAsState()
        when (step) {
            FeedbackSurveyStep.ASK -> {
                Text(stringResource(R.string.routing_nav_feedback_question))
                val select = FeedbackSelectedReference(viewModel)
                Row {
                    // One button per SurveyOption entry, in declaration order, so a new option
                    // adds a button.
                    SurveyOption.entries.forEach { option -> Button(onClick = { select(option) }) { Text(stringResource(option.label)) } }
                    Button(onClick = FeedbackSurveyCancelReference(viewModel)) { Text(stringResource(R.string.routing_nav_feedback_cancel)) }
                }
            }
            FeedbackSurveyStep.TELL_MORE -> {
                // The text lives only in the composition, so leaving this step and coming back
                // starts with an empty field.
                var text by remember { mutableStateOf("") }
                OutlinedTextField(text, { text = it }, label = { Text(stringResource(R.string.routing_nav_feedback_tell_more)) })
                val submit = FeedbackTextSubmitReference(viewModel)
                Row {
                    // Submits whatever was typed, which can be an empty string.
                    Button(onClick = { submit(text) }) { Text(stringResource(R.string.routing_nav_feedback_submit)) }
                    Button(onClick = FeedbackSurveySkipReference(viewModel)) { Text(stringResource(R.string.routing_nav_feedback_skip)) }
                    Button(onClick = FeedbackSurveyCancelReference(viewModel)) { Text(stringResource(R.string.routing_nav_feedback_cancel)) }
                }
            }
            FeedbackSurveyStep.THANKS -> {
                Text(stringResource(R.string.routing_nav_feedback_thanks))
                Button(onClick = FeedbackThanksClosedReference(viewModel)) { Text(stringResource(R.string.routing_nav_feedback_close)) }
            }
            // DONE draws nothing, which leaves only the arrival text above.
            FeedbackSurveyStep.DONE -> Unit
        }
    }

    @Composable
    private fun CueCard(cue: ActiveNavigationDisplay?, format: (Distance) -> String) {
        // A null cue draws no card. Reroute shows the offline text when isOnline is false.
        when (cue) {
            null -> Unit
            is ActiveNavigationDisplay.Reroute -> Text(stringResource(if (cue.isOnline) R.string.routing_nav_rerouting else R.string.routing_nav_reroute_offline))
            ActiveNavigationDisplay.ProceedToRoute -> Text(stringResource(R.string.routing_nav_proceed_to_route))
            is ActiveNavigationDisplay.Enroute -> Row(verticalAlignment = Alignment.CenterVertically) {
                // An icon of 0 means no maneuver drawable was found, so no image is drawn.
                if (cue.iconRes != 0) Image(painterResource(cue.iconRes), contentDescription = null, modifier = Modifier.size(48.dp))
                Column(Modifier.padding(horizontal = 12.dp)) {
                    Text(format(cue.distanceValue), style = MaterialTheme.typography.headlineSmall)
                    Text(cue.instructionText())
                }
                // The preview of the following maneuver is drawn smaller, and is left out when
                // null.
                cue.nextManeuver?.let { Image(painterResource(it), contentDescription = null, modifier = Modifier.size(24.dp)) }
            }
        }
    }

    @Composable
    private fun Directions(format: (Distance) -> String) {
        val items by viewModel.directions.collectAsState()
        Column {
            // A blank header falls back to the destination label for the final point and to the
            // start-point label otherwise. Each step row shows its instruction and the step's full
            // length.
            items.forEach { item ->
                when (item) {
                    is NavigationDirectionItem.Header -> Text(
                        item.name.ifBlank { stringResource(if (item.isFinal) R.string.navigation_destination else R.string.routing_nav_start_point) },
                        style = MaterialTheme.typography.titleSmall,
                    )
                    is NavigationDirectionItem.ManeuverStep -> Row {
                        Text(item.step.maneuver?.instruction.orEmpty(), Modifier.weight(1f))
                        Text(format(item.step.distance))
                    }
                }
            }
        }
    }

    private fun end() {
        viewModel.stopNavigating()
        // The session always stops. The screen pops only while it is attached and its state isn't
        // saved, because popBackStack after onSaveInstanceState throws IllegalStateException.
        if (isAdded && !parentFragmentManager.isStateSaved) parentFragmentManager.popBackStack()
    }

    companion object {
        /**
         * Takes no arguments: the screen reads everything from the activity's view models.
         */
        fun newInstance() = OnXNavigationFragment()
    }
}
