/*
 * Hosts the ski tour details flow in a fragment. The navigation keys in its arguments start the
 * view model, and a Compose screen follows the view model's stack of content. The top entry picks
 * the content type and the card shown at the start destination. A nested NavHost opens about,
 * snotel, weather, ATES and slope-aspect pages over the card. Its back button pops those pages
 * first and otherwise returns to earlier content. Zone and route cards come from keyed view models
 * that report their loaded ids back to the flow.
 */
package com.galrotra.galrotra.ski.ui

import android.os.Bundle
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.galrotra.ski.ui.about.title
import kotlinx.serialization.encodeToString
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.ski.util.getAnalyticsTypeName
import com.galrotra.galrotra.ski.ui.analytics.SkiTourDetailsAnalyticsViewModel
import com.galrotra.galrotra.ski.ui.weather.SkiTourWeather
import com.galrotra.geometry.ONXPoint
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

    /**
     * Scoped to this fragment, so the flow's stack lasts as long as the fragment does.
     */
    private val viewModel: SkiTourDetailsViewModel by viewModels()
    private val analyticsViewModel: SkiTourDetailsAnalyticsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed with the
            // view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Runs on every view creation. If the arguments hold no keys, start is never called
            // and the screen draws nothing.
            BundleCompat.getParcelable(requireArguments(), ARG_KEYS, GuideBookNavigation::class.java)?.let(viewModel::start)
            setContent {
                YellowstoneTheme(colors = verticalColors) {
                    // Close removes this whole fragment from the parent's back stack, not just one
                    // page.
                    SkiTourDetailsScreen(viewModel, analyticsViewModel, onClose = { parentFragmentManager.popBackStack() })
                }
            }
        }

    companion object {
        private const val ARG_KEYS = "ski_tour_keys"

        /**
         * The keys are stored as a Parcelable in the arguments, which the fragment manager
         * restores along with the fragment.
         */
        fun newInstance(keys: GuideBookNavigation) = SkiTourDetailsFragment().apply { arguments = bundleOf(ARG_KEYS to keys) }
    }
}

@Composable
private fun SkiTourDetailsScreen(flow: SkiTourDetailsViewModel, analytics: SkiTourDetailsAnalyticsViewModel, onClose: () -> Unit) {
    // Collected only while the lifecycle is at least started.
    val current by flow.navStack.currentContentParams.collectAsStateWithLifecycle()
    // With no current content the screen composes nothing at all.
    val keys = current?.first ?: return
    // A region id wins over a zone id. Anything else counts as a route, even without a route id;
    // keys holding both a region and a zone id give Region.
    val contentType = when {
        keys.regionId != null -> SkiTourContentType.Region
        keys.zoneId != null -> SkiTourContentType.Zone
        else -> SkiTourContentType.Route
    }
    // Not keyed to the content, so the inner page stack carries over when the flow moves to other
    // content.
    val navController = rememberNavController()
    val shown by navController.currentBackStackEntryAsState()
    // Reset to null whenever the keys change, so the previous content's title doesn't linger.
    var header by remember(keys) { mutableStateOf<BackcountryToolbarHeaderContent?>(null) }
    // The ATES page takes the level's rank as an int, which matches the IntType argument
    // registered below.
    val onAtes: (AtesLevel) -> Unit = { navController.navigate("$ATES/${it.levelRank}") }
    // The aspects are serialized to a string and URI-encoded, so characters such as slashes cannot
    // split the route into extra segments.
    val onAspects: (List<SlopeAspectCompassDirection>) -> Unit = {
        navController.navigate("$SLOPE_ASPECT/${Uri.encode(backcountrySerializer.encodeToString(it))}")
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        Row {
            // Back leaves an about page, else returns to the content shown before (a region's zone back to the region).
            if (shown?.destination?.route != CARD || flow.navStack.hasPreviousContent) {
                // The same test as the condition above decides between popping an about page and
                // loading the previous content.
                TextButton(onClick = { if (shown?.destination?.route != CARD) navController.popBackStack() else flow.navStack.loadPreviousContent() }) {
                    Text(stringResource(R.string.activity_details_back))
                }
            }
            TextButton(onClick = onClose) { Text(stringResource(R.string.multiquery_close)) }
        }
        // Shown only after a page has set the header.
        header?.let { Text(it.title, modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200), style = YellowstoneTheme.typography.textSubtitle2) }
        // Every new content starts on the card destination.
        NavHost(navController = navController, startDestination = CARD) {
            composable(CARD) {
                val regionId = keys.regionId
                // A region's overview is built with its callbacks and then invoked with this scope
                // and the back stack entry. Zone clicks load the zone into the flow.
                if (regionId != null) {
                    SkiTourNavOverviewContent(
                        onToolbarDataLoaded = { header = it }, menuCallback = {}, navController = navController,
                        onSectionOpened = analytics::onSectionOpened, onZoneClicked = flow::loadZone, contentKgId = regionId, fabBottomPadding = 0f,
                    )(this, it)
                } else {
                    // Zones and routes use the card below.
                    SkiTourCardContent(flow, keys, onAtes, onAspects)
                }
            }
            // Each about page sets the header from its own data.
            composable(SkiTourDetailsDestinations.ABOUT_PUBLISHER.route) { SkiTourAboutPublisherContent { header = it }(this, it) }
            composable(SkiTourDetailsDestinations.SNOTEL.route) { SkiTourSnotelContent(contentType) { header = it }(this, it) }
            composable(SkiTourDetailsDestinations.WEATHER.route) {
                // These arguments have no declared type, so they are read as strings and parsed.
                // If either is missing or unparsable, nothing is shown.
                val latitude = it.arguments?.getString(SkiTourDetailsDestinations.ARG_LATITUDE)?.toDoubleOrNull()
                val longitude = it.arguments?.getString(SkiTourDetailsDestinations.ARG_LONGITUDE)?.toDoubleOrNull()
                if (latitude != null && longitude != null) SkiTourWeather(ONXPoint(latitude, longitude), contentType.getAnalyticsTypeName())
            }
            // The rank comes in as an int, as set by onAtes.
            composable("$ATES/{ates_rating}", arguments = listOf(navArgument("ates_rating") { type = NavType.IntType })) {
                SkiTourAtesContent(contentType)(this, it)
            }
            // Carries the encoded JSON produced by onAspects.
            composable("$SLOPE_ASPECT/{slope_aspects}", arguments = listOf(navArgument("slope_aspects") { type = NavType.StringType })) {
                SkiTourSlopeAspectContent(contentType)(this, it)
            }
        }
    }
}

/**
 * Routes for the pages that sit outside SkiTourDetailsDestinations. The patterns above build on
 * them.
 */
private const val CARD = "card"
private const val ATES = "ates"
private const val SLOPE_ASPECT = "slope_aspect"

/** The card of the shown zone or route (a region's is SkiTourNavOverviewContent's); a zone's or a route's ATES rating and aspects open their about pages. */
@Composable
private fun SkiTourCardContent(
    flow: SkiTourDetailsViewModel,
    keys: GuideBookNavigation,
    onAtes: (AtesLevel) -> Unit,
    onAspects: (List<SlopeAspectCompassDirection>) -> Unit,
) {
    // A zone id takes priority over route keys. With neither, the column stays empty.
    Column(modifier = Modifier.fillMaxWidth()) {
        when {
            keys.zoneId != null -> {
                // Keyed by zone id, so each zone gets its own view model instance from the flow's
                // factory.
                val card: SkiTourZoneOverviewViewModel = viewModel(key = "zone:${keys.zoneId}", factory = flow.cardViewModels)
                val state by card.state.collectAsStateWithLifecycle()
                val offline = state.offlineContent
                // Reports to the flow once each time the offline content's id changes; a null id
                // reports nothing.
                LaunchedEffect(offline?.id) { offline?.let { flow.onContentInfoUpdated(it.id, SkiTourContentType.Zone) } }
                // For a zone, the error state is taken from hasError.
                SkiTourCard(
                    isOffline = state.hasError, name = offline?.name, onRetry = card::retryFetchingZone,
                    texts = listOfNotNull(state.onlineContent?.description, state.onlineContent?.hazards, state.onlineContent?.needToKnow) +
                        state.onlineContent?.descentRoutes.orEmpty().map { it.name },
                    links = aboutLinks(offline?.atesLevel, state.onlineContent?.aspects, onAtes, onAspects),
                )
            }
            // Also reached with only a list of identifiers. The key then uses the list's string
            // form.
            keys.routeId != null || !keys.routeIdentifiers.isNullOrEmpty() -> {
                val card: SkiTourRouteOverviewViewModel = viewModel(
                    key = "route:${keys.routeId ?: keys.routeIdentifiers}", factory = flow.cardViewModels,
                )
                val state by card.state.collectAsStateWithLifecycle()
                val offline = state.offlineContent
                LaunchedEffect(offline?.id) { offline?.let { flow.onContentInfoUpdated(it.id, SkiTourContentType.Route) } }
                // For a route, the error state is taken from isOffline.
                SkiTourCard(
                    isOffline = state.isOffline, name = offline?.name, onRetry = card::retryFetchingRoute,
                    texts = listOfNotNull(state.onlineContent?.description, state.onlineContent?.accessInformation, state.onlineContent?.avalancheInformation),
                    links = aboutLinks(offline?.atesLevel, state.onlineContent?.aspectData, onAtes, onAspects),
                )
            }
        }
    }
}

/** The rows that open the about pages: the ATES rating, the slope aspects (those known). */
@Composable
private fun aboutLinks(
    ates: AtesLevel?,
    aspects: List<SlopeAspectCompassDirection>?,
    onAtes: (AtesLevel) -> Unit,
    onAspects: (List<SlopeAspectCompassDirection>) -> Unit,
): List<Pair<String, () -> Unit>> = listOfNotNull(
    ates?.let { stringResource(R.string.ski_ates_row, stringResource(it.title())) to { onAtes(it) } },
    aspects?.takeIf { it.isNotEmpty() }?.let { stringResource(R.string.ski_aspects_row, it.joinToString()) to { onAspects(it) } },
)

/** A ski card: its name and texts (the map's alone when the details could not be loaded: then a retry), a spinner until then. */
@Composable
internal fun SkiTourCard(isOffline: Boolean, name: String?, texts: List<String>, onRetry: () -> Unit, links: List<Pair<String, () -> Unit>> = emptyList()) {
    // One padding modifier is shared by every row of the card.
    val padding = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100)
    // The name and texts appear only once a name is known. Until then only the spinner or the
    // error shows.
    if (name != null) {
        Text(name, modifier = padding, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2)
        texts.forEach { Text(it, modifier = padding, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody2) }
        // clickable comes before the padding, so the padded area responds to taps too.
        links.forEach { (text, onClick) ->
            Text(text, modifier = Modifier.clickable(onClick = onClick).then(padding), color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody2)
        }
    }
    // An error shows the retry even when a name is already there. For example, a name known
    // offline plus an error shows both the name and the retry.
    if (isOffline) {
        Text(stringResource(R.string.ski_details_error), modifier = padding, color = YellowstoneTheme.colors.textPrimary)
        TextButton(onClick = onRetry) { Text(stringResource(R.string.ski_details_retry)) }
    } else if (name == null) {
        // The spinner shows only while there is no name and no error.
        CircularProgressIndicator(modifier = padding)
    }
}
