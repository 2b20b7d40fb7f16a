/*
 * Hosts the activity details flow as a Compose fragment. newInstance stores the keys as a
 * serialized string in the arguments, and the fragment decodes them, hands them to its view model
 * and re-encodes them for the first page. The root composable runs a toolbar over a NavHost of the
 * flow's pages. The toolbar title comes from whichever page last reported header data, and the
 * bottom sheet's target height is passed to updateCardHeight. Leaving the flow goes through
 * onExit, which pops the fragment off its parent's back stack.
 */
package com.galrotra.galrotra.activitydetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.galrotra.galrotra.activitydetails.weather.ActivityDetailsWeather
import com.galrotra.geometry.ONXPoint
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.galrotra.R
import com.galrotra.galrotra.activitydetails.ui.ActivityDetailsEntryContent
import com.galrotra.galrotra.activitydetails.ui.ActivityDetailsOverviewContent
import com.galrotra.galrotra.activitydetails.ui.ActivitySectionOpenedHandler
import com.galrotra.galrotra.activitydetails.ui.NearbyRoutesContent
import com.galrotra.galrotra.activitydetails.ui.analytics.ActivityDetailsAnalyticsViewModel
import com.galrotra.galrotra.activitydetails.ui.state.ActivityDetailsDestinations
import com.galrotra.galrotra.activitydetails.ui.updateCardHeight
import com.galrotra.galrotra.activitydetails.attribution.ui.ActivityDetailsAttribution
import com.galrotra.galrotra.activitydetails.trailreports.ui.ActivityDetailsTrailReports
import com.galrotra.galrotra.activitydetails.util.decodeFromString
import com.galrotra.galrotra.activitydetails.util.encodeToString
import com.galrotra.galrotra.trailreports.domain.model.TrailReportParams
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The activity details flow of a hike or bike route, over the map, for the route its [ActivityDetailsKeys] name: the
 * route's overview, and from it the nearby routes and their overviews (the flow's navigation graph).
 */
@AndroidEntryPoint(Fragment::class)
class ActivityDetailsFragment : Hilt_ActivityDetailsFragment() {

    /**
     * Fragment-scoped, so the card-height state lives as long as the fragment, not just its view.
     */
    internal val viewModel: ActivityDetailsViewModel by viewModels()
    /**
     * Only used to build the handler that records which section was opened.
     */
    private val analyticsViewModel: ActivityDetailsAnalyticsViewModel by viewModels()

    /**
     * Decoded on first use, so the arguments must come from newInstance; if the key is missing,
     * the !! throws.
     */
    private val keys: ActivityDetailsKeys by lazy {
        backcountrySerializer.decodeFromString(ActivityDetailsKeys.serializer(), requireArguments().getString(ARG_KEYS)!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Runs on every view creation, for example after returning from the back stack, and
            // sets the same keys again.
            viewModel.start(keys)
            setContent {
                YellowstoneTheme(colors = verticalColors) {
                    // The keys go down as a string again because the entry page takes them in
                    // encoded form.
                    ActivityDetailsRootScreen(
                        activityDetailsKeysEncoded = keys.encodeToString(),
                        model = viewModel,
                        onSectionOpened = ActivitySectionOpenedHandler(analyticsViewModel),
                        onExit = { parentFragmentManager.popBackStack() },
                    )
                }
            }
        }

    companion object {
        private const val ARG_KEYS = "activity_details_keys"

        /**
         * The only way shown to build the fragment; it writes the same ARG_KEYS string that keys
         * later decodes.
         */
        fun newInstance(keys: ActivityDetailsKeys) = ActivityDetailsFragment().apply {
            arguments = bundleOf(ARG_KEYS to backcountrySerializer.encodeToString(ActivityDetailsKeys.serializer(), keys))
        }
    }
}

/** The flow's toolbar (back, the shown page's title, close) over its navigation graph. */
@Composable
private fun ActivityDetailsRootScreen(
    activityDetailsKeysEncoded: String?,
    model: ActivityDetailsViewModel,
    onSectionOpened: (BackcountryQueryCardSection) -> Unit,
    onExit: () -> Unit,
) {
    // The nav controller, sheet state, scope and header live in this composition and start over if
    // the fragment's view is recreated.
    val navController = rememberNavController()
    // The sheet starts at mid height.
    val bottomSheetState = rememberYSBottomSheetState(YSBottomSheetHeight.Mid)
    val localScope = rememberCoroutineScope()
    // Null until a page reports its toolbar data, so the title is empty at first. Afterwards it
    // keeps the last reported value as the user moves between pages.
    var header by remember { mutableStateOf<BackcountryToolbarHeaderContent?>(null) }
    val onToolbarDataLoaded: (BackcountryToolbarHeaderContent) -> Unit = { header = it }
    // Keyed on the target height, so it reruns on each change and passes updateCardHeight whether
    // the sheet is heading to full height, along with onExit.
    LaunchedEffect(bottomSheetState.targetValue) {
        updateCardHeight(model, bottomSheetState.targetValue == YSBottomSheetHeight.Full, bottomSheetState, onExit)
    }
    // Remembered without keys, so these page contents capture onExit, navController and their
    // other arguments once, at first composition.
    val entry = remember { ActivityDetailsEntryContent(activityDetailsKeysEncoded, onExit, navController) }
    // Its add-report callback encodes the trail report params and opens TrailReports with
    // addReport true. If encoding returns null, nothing happens.
    val overview = remember {
        ActivityDetailsOverviewContent(bottomSheetState, onToolbarDataLoaded, navController, { _, params ->
            params.encodeToString()?.let { navController.navigate(ActivityDetailsDestinations.TrailReports(it, addReport = true)) }
        }, onSectionOpened, localScope)
    }
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // On the flow's first page there is no previous entry, so back exits the whole flow
            // instead of popping the nav stack.
            TextButton(onClick = { if (navController.previousBackStackEntry == null) onExit() else navController.popBackStack() }) {
                Text(stringResource(R.string.activity_details_back))
            }
            Text(
                header?.title.orEmpty(), modifier = Modifier.weight(1f),
                color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2,
            )
            // Close exits the flow from any page.
            TextButton(onClick = onExit) { Text(stringResource(R.string.multiquery_close)) }
        }
        // Empty is the start page and is drawn by the remembered entry content, which holds the
        // encoded keys.
        NavHost(navController = navController, startDestination = ActivityDetailsDestinations.Empty) {
            composable<ActivityDetailsDestinations.Empty> { backStackEntry -> entry(this, backStackEntry) }
            composable<ActivityDetailsDestinations.Overview> { backStackEntry -> overview(this, backStackEntry) }
            composable<ActivityDetailsDestinations.Weather> { backStackEntry ->
                val weather = backStackEntry.toRoute<ActivityDetailsDestinations.Weather>()
                // A point is built only when both lat and lng are present; otherwise the weather
                // page gets null.
                val point = weather.lat?.let { lat -> weather.lng?.let { lng -> ONXPoint(lat, lng) } }
                ActivityDetailsWeather(point, weather.activity)
            }
            composable<ActivityDetailsDestinations.Attribution> { ActivityDetailsAttribution() }
            composable<ActivityDetailsDestinations.TrailReports> { backStackEntry ->
                val reports = backStackEntry.toRoute<ActivityDetailsDestinations.TrailReports>()
                // If the params fail to decode, the page stays blank instead of showing the
                // reports.
                TrailReportParams.decodeFromString(reports.encodedTrailReportParams)?.let { ActivityDetailsTrailReports(it, reports.addReport) }
            }
            // Nearby routes get the same header callback, scope and sheet state, so they can also
            // set the toolbar title.
            composable<ActivityDetailsDestinations.NearbyRoutes> { backStackEntry ->
                NearbyRoutesContent(backStackEntry, onToolbarDataLoaded, localScope, bottomSheetState, navController)
            }
        }
    }
}
