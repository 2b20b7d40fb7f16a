package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsOrigin
import com.galrotra.backcountry.activitymode.toMapMode
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.backcountry.trailhead.util.TrailheadConsts
import com.galrotra.map.MapMode
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The trailhead card at peek height: its name, then a carousel ([carouselPagerState]) of the routes starting there for
 * the current activity. The route on the settled page is highlighted on the map ([highlightRoute], by its id); a tap
 * opens it ([onSummerRouteClicked] for hikes and rides, [onSkiRouteClicked] for ski tours, with its position).
 */
@Composable
internal fun PeekContent(
    state: TrailheadOverviewState,
    carouselPagerState: PagerState,
    highlightRoute: (String) -> Unit,
    onSummerRouteClicked: (ActivityDetailsKeys, Int) -> Unit,
    onSkiRouteClicked: (GuideBookNavigation, Int) -> Unit,
) {
    val routes = state.onlineContent?.routes
    val mode = state.activityMode?.toMapMode()
    val typeName = TrailheadConsts.trailheadTypeName
    // Each page: the route's id and name, and what opens it.
    val pages: List<Triple<String, String, () -> Unit>> = when {
        routes == null || mode == null -> emptyList()
        mode == MapMode.SNOW -> routes.ski.mapIndexed { index, route ->
            Triple(route.id, route.name) { onSkiRouteClicked(GuideBookNavigation(Origin.QUERY_CARD, typeName, routeId = route.id), index) }
        }
        else -> (if (mode == MapMode.MTB) routes.bike else routes.hike).mapIndexed { index, route ->
            Triple(route.id, route.name) {
                onSummerRouteClicked(ActivityDetailsKeys(ActivityDetailsOrigin.MapTap, route.richPlaceId, route.id, route.activityType, typeName), index)
            }
        }
    }
    val padding = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100)
    LaunchedEffect(carouselPagerState.settledPage, pages) { pages.getOrNull(carouselPagerState.settledPage)?.let { highlightRoute(it.first) } }
    Column {
        Text(state.offlineContent?.name.orEmpty(), padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle4)
        if (pages.isNotEmpty()) {
            // The caller's pager state holds the page count; a page past this activity's routes stays empty.
            HorizontalPager(state = carouselPagerState) { page ->
                val (_, name, open) = pages.getOrNull(page) ?: return@HorizontalPager
                Text(name, Modifier.fillMaxWidth().clickable(onClick = open).then(padding), YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2)
            }
        }
    }
}
