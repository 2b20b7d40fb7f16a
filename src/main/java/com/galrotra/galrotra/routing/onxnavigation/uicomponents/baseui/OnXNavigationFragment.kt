package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.galrotra.common.data.dtos.distance.NavigationDistanceFormatter
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The navigation screen over the map: the route's preview with Start, then the next step, the
 * distance to it and the distance left, and End, which ends the session and closes the screen.
 */
@AndroidEntryPoint(Fragment::class)
class OnXNavigationFragment : Hilt_OnXNavigationFragment() {
    private val viewModel: OnXNavigationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { YellowstoneTheme { NavigationScreen() } }
        }

    @Composable
    private fun NavigationScreen() {
        val state by viewModel.state.collectAsState()
        val session by viewModel.routingSession.collectAsState()
        val formatter = remember { NavigationDistanceFormatter(requireContext()) }
        fun Distance.text() = formatter.format(this, session.userUnitFormat)
        Column(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(16.dp)) {
            val route = state.route
            when {
                route == null -> Text(stringResource(if (session.fetchFailed == true) R.string.routing_nav_no_route else R.string.routing_nav_finding_route))
                state.showArrived -> Text(stringResource(R.string.routing_nav_arrived))
                !state.navigationActive -> {
                    state.destinations.lastOrNull()?.name?.takeIf { it.isNotBlank() }?.let { Text(it) }
                    Text(route.distance.text())
                    Button(onClick = viewModel::startNavigating) { Text(stringResource(R.string.routing_nav_start)) }
                }
                else -> {
                    val step = session.nextStep ?: session.currentStep
                    step?.maneuver?.instruction?.let { Text(it) }
                    (session.distanceToManeuver ?: step?.distance)?.let { Text(it.text()) }
                    session.remainingMeters?.let { Text(stringResource(R.string.routing_nav_remaining, Distance(it, DistanceUnit.METER).text())) }
                }
            }
            if (route != null || session.fetchFailed == true) {
                Button(onClick = ::end) { Text(stringResource(R.string.routing_nav_end)) }
            }
        }
    }

    private fun end() {
        viewModel.stopNavigating()
        if (isAdded && !parentFragmentManager.isStateSaved) parentFragmentManager.popBackStack()
    }

    companion object {
        fun newInstance() = OnXNavigationFragment()
    }
}
