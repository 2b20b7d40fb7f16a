/*
 * Shows compass mode as a Compose screen inside a fragment, reading all state from
 * CompassModeViewModel and sending each tap or drag back as an event. The heading is wrapped into
 * 0 to 359 degrees and named by compass direction. When rangefinder mode is on, a slider sets the
 * distance and a button asks for a waypoint, and an info window then offers edit, remove and
 * close. Waypoint requests from the view model are collected while the view is started and opened
 * on the activity's create-waypoint screen, and start and stop are forwarded to the view model.
 */
package com.galrotra.galrotra.compassmode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.location.compass.CompassDirection
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Compass mode over the map: the heading, and the rangefinder, which drops a waypoint at a
 * distance along the heading (the waypoint is then created on the create-waypoint screen).
 */
@AndroidEntryPoint(Fragment::class)
class CompassModeFragment : Hilt_CompassModeFragment() {

    val viewModel: CompassModeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle, so a view destroyed
            // while the fragment sits on the back stack releases its composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { YellowstoneTheme(colors = verticalColors) { CompassModeScreen() } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels collection on stop and restarts it on start, so
                // requests are handled only while the view is started. If the host is not
                // MainActivity, the request is dropped.
                viewModel.waypointRequests.collect { point -> (activity as? MainActivity)?.setCreateWaypointFragment(point = point) }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        // The view model is stopped before the fragment's own stop, the reverse of the order in
        // onStart.
        viewModel.onStop()
        super.onStop()
    }

    @androidx.compose.runtime.Composable
    private fun CompassModeScreen() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        // Wraps any rounded heading into 0 to 359. For example, -10.4 rounds to -10, -10 % 360 is
        // -10, and adding 360 gives 350. Likewise, 725.6 gives 726, then 6, then 366 % 360 = 6.
        val degrees = ((state.compass.heading.roundToInt() % 360) + 360) % 360
        Column(Modifier.padding(24.dp)) {
            Row {
                Text(stringResource(R.string.compass_mode_title), style = MaterialTheme.typography.titleMedium)
                // Leaves compass mode by popping the parent fragment manager's back stack.
                TextButton(onClick = { parentFragmentManager.popBackStack() }) { Text(stringResource(R.string.compass_mode_exit)) }
            }
            Text(stringResource(R.string.compass_heading, degrees, CompassDirection.fromDegrees(degrees).name))
            Row {
                Text(stringResource(R.string.compass_mode_rangefinder))
                Switch(
                    checked = state.compass.isRangefinderMode,
                    onCheckedChange = { viewModel.onEvent(CompassModeEvent.RangefinderModeToggled(it)) },
                )
            }
            if (state.compass.isRangefinderMode) {
                val distance = state.range.distance
                Text(stringResource(R.string.compass_mode_range, distance.value.roundToInt()))
                // The slider shows the distance from state and each drag only sends an event, so
                // the thumb moves once the view model updates state. The range runs from 0 to
                // MAX_RANGE_YARDS.
                Slider(
                    value = distance.value.toFloat(),
                    onValueChange = { viewModel.onEvent(RangeFinderModeEvent.RangeFinderDistanceDragged(it)) },
                    valueRange = 0f..MAX_RANGE_YARDS,
                )
                Button(onClick = { viewModel.onEvent(RangeFinderModeEvent.PlaceWaypointRequest) }) {
                    Text(stringResource(R.string.compass_mode_drop_waypoint))
                }
            }
            // The info window follows its own state flag, so it can show while rangefinder mode is
            // off.
            if (state.range.isWaypointInfoWindowVisible) {
                Text(stringResource(R.string.compass_mode_waypoint_dropped))
                Row {
                    TextButton(onClick = { viewModel.onEvent(RangeFinderModeEvent.EditWaypointRequest) }) { Text(stringResource(R.string.compass_mode_edit)) }
                    TextButton(onClick = { viewModel.onEvent(RangeFinderModeEvent.RemoveWaypointRequest) }) { Text(stringResource(R.string.compass_mode_remove)) }
                    TextButton(onClick = { viewModel.onEvent(RangeFinderModeEvent.CloseWaypointInfoWindow) }) { Text(stringResource(R.string.compass_mode_close)) }
                }
            }
        }
    }

    companion object {
        private const val MAX_RANGE_YARDS = 1000f

        fun newInstance(params: CompassModeParameters) = CompassModeFragment().apply {
            // bundleOf throws IllegalArgumentException unless the parameters are a type a Bundle
            // can hold. The key is the view model's ARG_PARAMETERS.
            arguments = bundleOf(CompassModeViewModel.ARG_PARAMETERS to params)
        }
    }
}
