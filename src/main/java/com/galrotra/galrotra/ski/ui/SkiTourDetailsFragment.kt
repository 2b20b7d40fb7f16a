package com.galrotra.galrotra.ski.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.galrotra.R
import com.galrotra.galrotra.ski.ui.region.SkiTourRegionOverviewViewModel
import com.galrotra.galrotra.ski.ui.route.SkiTourRouteOverviewViewModel
import com.galrotra.galrotra.ski.ui.zone.SkiTourZoneOverviewViewModel
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The ski tour details flow over the map (MainActivity.launchSkiTourFlow): the card of the region or route on top of
 * the flow's back stack, with what the supergraph says of it.
 */
@AndroidEntryPoint(Fragment::class)
class SkiTourDetailsFragment : Hilt_SkiTourDetailsFragment() {

    private val viewModel: SkiTourDetailsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            BundleCompat.getParcelable(requireArguments(), ARG_KEYS, GuideBookNavigation::class.java)?.let(viewModel::start)
            setContent {
                YellowstoneTheme(colors = verticalColors) {
                    SkiTourDetailsScreen(viewModel, onClose = { parentFragmentManager.popBackStack() })
                }
            }
        }

    companion object {
        private const val ARG_KEYS = "ski_tour_keys"

        fun newInstance(keys: GuideBookNavigation) = SkiTourDetailsFragment().apply { arguments = bundleOf(ARG_KEYS to keys) }
    }
}

@Composable
private fun SkiTourDetailsScreen(flow: SkiTourDetailsViewModel, onClose: () -> Unit) {
    val current by flow.navStack.currentContentParams.collectAsStateWithLifecycle()
    val keys = current?.first ?: return
    Column(modifier = Modifier.fillMaxWidth()) {
        TextButton(onClick = onClose) { Text(stringResource(R.string.multiquery_close)) }
        when {
            keys.regionId != null -> {
                val card: SkiTourRegionOverviewViewModel = viewModel(key = "region:${keys.regionId}", factory = flow.cardViewModels)
                val state by card.state.collectAsStateWithLifecycle()
                val offline = state.offlineContent
                LaunchedEffect(offline?.id) { offline?.let { flow.onContentInfoUpdated(it.id, SkiTourContentType.Region) } }
                SkiTourCard(
                    isOffline = state.isOffline, name = offline?.name, onRetry = card::retryFetchingRegion,
                    texts = listOfNotNull(state.onlineContent?.description, state.onlineContent?.hazards, state.onlineContent?.needToKnow) +
                        state.onlineContent?.zones.orEmpty().map { it.name },
                )
            }
            keys.zoneId != null -> {
                val card: SkiTourZoneOverviewViewModel = viewModel(key = "zone:${keys.zoneId}", factory = flow.cardViewModels)
                val state by card.state.collectAsStateWithLifecycle()
                val offline = state.offlineContent
                LaunchedEffect(offline?.id) { offline?.let { flow.onContentInfoUpdated(it.id, SkiTourContentType.Zone) } }
                SkiTourCard(
                    isOffline = state.hasError, name = offline?.name, onRetry = card::retryFetchingZone,
                    texts = listOfNotNull(state.onlineContent?.description, state.onlineContent?.hazards, state.onlineContent?.needToKnow) +
                        state.onlineContent?.descentRoutes.orEmpty().map { it.name },
                )
            }
            keys.routeId != null || !keys.routeIdentifiers.isNullOrEmpty() -> {
                val card: SkiTourRouteOverviewViewModel = viewModel(
                    key = "route:${keys.routeId ?: keys.routeIdentifiers}", factory = flow.cardViewModels,
                )
                val state by card.state.collectAsStateWithLifecycle()
                val offline = state.offlineContent
                LaunchedEffect(offline?.id) { offline?.let { flow.onContentInfoUpdated(it.id, SkiTourContentType.Route) } }
                SkiTourCard(
                    isOffline = state.isOffline, name = offline?.name, onRetry = card::retryFetchingRoute,
                    texts = listOfNotNull(state.onlineContent?.description, state.onlineContent?.accessInformation, state.onlineContent?.avalancheInformation),
                )
            }
        }
    }
}

/** A ski card: its name and texts (the map's alone when the details could not be loaded: then a retry), a spinner until then. */
@Composable
private fun SkiTourCard(isOffline: Boolean, name: String?, texts: List<String>, onRetry: () -> Unit) {
    val padding = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100)
    if (name != null) {
        Text(name, modifier = padding, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2)
        texts.forEach { Text(it, modifier = padding, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody2) }
    }
    if (isOffline) {
        Text(stringResource(R.string.ski_details_error), modifier = padding, color = YellowstoneTheme.colors.textPrimary)
        TextButton(onClick = onRetry) { Text(stringResource(R.string.ski_details_retry)) }
    } else if (name == null) {
        CircularProgressIndicator(modifier = padding)
    }
}
