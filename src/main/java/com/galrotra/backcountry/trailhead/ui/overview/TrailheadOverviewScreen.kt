package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.common.ui.custom.dialog.RouteBuilderMembersDialog
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.trailhead.ui.ChangeActivityModeCallback
import com.galrotra.backcountry.trailhead.ui.FocusTrailheadCallback

/**
 * The trailhead's overview ([FullContent]): a failed load offers, offline, to try again, otherwise [exitFlow]; a route
 * opens its details ([openSummerRoute], [openSkiRoute]); a basic member who creates a route is told the route builder
 * is for members, others get [launchRouteBuilder]; the sections seen go to [onSectionViewed] (analytics).
 */
@Composable
internal fun TrailheadOverviewScreen(
    viewModel: TrailheadOverviewViewModel,
    exitFlow: () -> Unit,
    openSummerRoute: (ActivityDetailsKeys) -> Unit,
    openSkiRoute: (GuideBookNavigation) -> Unit,
    launchRouteBuilder: () -> Unit,
    onWeatherClicked: () -> Unit,
    onSectionViewed: (String) -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val showDemoRouteBuilderDialog = remember { mutableStateOf(false) }
    // The trailhead is marked and shown on the map once its place is known.
    LaunchedEffect(state.offlineContent?.location) { FocusTrailheadCallback(viewModel)() }
    FullContentLambda(
        state = state,
        bottomPadding = 16.dp,
        retryFetchingTrailhead = if (state.isOnline) exitFlow else viewModel::retryFetchingTrailhead,
        onSummerRouteClicked = { keys, _ -> openSummerRoute(keys) },
        onSkiRouteClicked = { navigation, _ -> openSkiRoute(navigation) },
        viewAllRoutes = { _, _ -> },
        showDemoRouteBuilderDialog = showDemoRouteBuilderDialog,
        launchRouteBuilder = launchRouteBuilder,
        changeActivity = { mode, section -> ChangeActivityModeCallback(viewModel)(mode, section.orEmpty()) },
        onSectionViewed = onSectionViewed,
        onWeatherClicked = onWeatherClicked,
    )()
    if (showDemoRouteBuilderDialog.value) {
        RouteBuilderMembersDialog { showDemoRouteBuilderDialog.value = false }
    }
}
