package com.galrotra.galrotra.routing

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * A saved route's details over the map: its name and notes, and Navigate, which starts in-app
 * navigation along it.
 */
@AndroidEntryPoint(Fragment::class)
class ViewRouteDetailsFragment : Hilt_ViewRouteDetailsFragment() {
    val viewModel: ViewRouteDetailsViewModelV2 by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().getString(ARG_ROUTE_ID)?.let(viewModel::loadRoute)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                YellowstoneTheme {
                    val route by viewModel.route.collectAsState()
                    route?.let { route ->
                        Column(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(16.dp)) {
                            Text(route.name, style = MaterialTheme.typography.titleMedium)
                            route.notes?.takeIf { it.isNotBlank() }?.let { Text(it) }
                            Button(onClick = viewModel::startNavigating) { Text(stringResource(R.string.routing_navigate)) }
                        }
                    }
                }
            }
        }

    companion object {
        private const val ARG_ROUTE_ID = "route_id"

        fun newInstance(routeId: String) = ViewRouteDetailsFragment().apply { arguments = bundleOf(ARG_ROUTE_ID to routeId) }
    }
}
