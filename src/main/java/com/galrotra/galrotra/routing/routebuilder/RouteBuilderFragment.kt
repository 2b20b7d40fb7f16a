/*
 * Hosts the route builder card in a ComposeView and ties it to two activity-scoped view models.
 * While the fragment's view is at least started, it feeds tap events from
 * RouteBuilderViewModel.events back into onTap. On each closed emission it pops itself off the
 * back stack and, when a saved route id arrives, asks MainActivityViewModel for that route's
 * detail. The card reads RouteBuilderViewModel.state, and its buttons call the view model
 * directly.
 */
package com.galrotra.galrotra.routing.routebuilder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import com.galrotra.galrotra.MainActivityViewModel
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.common.data.dtos.distance.NavigationDistanceFormatter
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.galrotra.R
import com.galrotra.galrotra.routing.routebuilder.model.RouteBuilderEvent
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The route builder's card over the map (MainActivity.setRouteBuilderFragment): map taps add, pick and
 * move the route's points (RouteBuilderViewModel); the card shows the name, the points and the
 * distance, with undo, delete point, save and cancel. Leaving the screen cancels an unsaved route.
 */
class RouteBuilderFragment : Fragment() {

    /**
     * Scoped to the activity, so the route in progress outlives this fragment being recreated.
     * That is why onDestroy skips cancelling during a configuration change.
     */
    private val viewModel: RouteBuilderViewModel by activityViewModels()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle, not the fragment
            // itself, so a recreated view composes afresh.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { YellowstoneTheme(colors = verticalColors) { RouteBuilderCard() } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and are launched
            // again each time it returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only Tap events are handled here; every other RouteBuilderEvent is ignored by
                // this collector.
                launch { viewModel.events.collect { if (it is RouteBuilderEvent.Tap) viewModel.onTap(it.x, it.y) } }
                launch {
                    viewModel.closed.collect { savedRouteId ->
                        if (!parentFragmentManager.isStateSaved) parentFragmentManager.popBackStack()
                        // A null id means the builder closed without saving, so no route detail is
                        // requested.
                        savedRouteId?.let { mainActivityViewModel.requestRouteDetail(it) }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // A null activity counts as no configuration change, so cancel runs. During a rotation it
        // is skipped, and the shared view model keeps the route.
        if (activity?.isChangingConfigurations != true) viewModel.cancel()
        super.onDestroy()
    }

    @Composable
    private fun RouteBuilderCard() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        // Formatted only when a total distance exists, taken as meters. The unit system is read
        // from shared preferences on each recomposition.
        val distance = state.totalRouteDistance?.let {
            NavigationDistanceFormatter(requireContext())
                .format(Distance(it.toDouble(), DistanceUnit.METER), UnitSystem.fromSharedPreferences(requireContext()), Locale.getDefault())
        }
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.route_builder_title), style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(
                value = state.name.orEmpty(),
                onValueChange = viewModel::setName,
                label = { Text(stringResource(R.string.route_builder_name)) },
            )
            // A dash stands in for the distance until there is one to show.
            Text(stringResource(R.string.route_builder_points, state.points.size, distance ?: "–"))
            if (state.points.isEmpty()) Text(stringResource(R.string.route_builder_hint))
            Row {
                TextButton(onClick = viewModel::undo) { Text(stringResource(R.string.route_builder_undo)) }
                // Delete appears only while a point is selected.
                if (state.focusedPointState.selectedIndex() != null) {
                    TextButton(onClick = viewModel::deleteSelected) { Text(stringResource(R.string.route_builder_delete_point)) }
                }
                TextButton(onClick = viewModel::cancel) { Text(stringResource(R.string.route_builder_cancel)) }
                // Saving needs at least two points; with zero or one the button stays disabled.
                Button(onClick = viewModel::save, enabled = state.points.size > 1) { Text(stringResource(R.string.route_builder_save)) }
            }
        }
    }
}
