/*
 * Draws the full route list for a camping place from a CampingAllRoutesState and sets the toolbar
 * title. The state's activity mode picks which of the routesByActivity lists is shown. Each route
 * becomes a row pairing its name with the callback that opens it, so the list only draws names and
 * forwards taps. Placeholders cover routes that aren't known yet and a chosen list that is empty.
 */
package com.galrotra.backcountry.camping.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsOrigin
import com.galrotra.backcountry.activitymode.toMapMode
import com.galrotra.backcountry.common.ui.custom.button.activityLabelRes
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.map.MapMode
import com.galrotra.ui.compose.utils.CommonErrorCta
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Every route near the camping place [areaName] (the toolbar's title) for the map's activity, each opening its details
 * ([openSummerRoute] for hikes and rides, [openSkiRoute] for ski tours; [contentTypeName] is their origin); while none
 * are known, a progress circle, or the error offering [retryLoadingRoutes].
 */
@Composable
internal fun CampingAllRoutesScreenContent(
    state: CampingAllRoutesState,
    areaName: String,
    onToolbarDataLoaded: (BackcountryToolbarHeaderContent) -> Unit,
    openSummerRoute: (ActivityDetailsKeys) -> Unit,
    openSkiRoute: (GuideBookNavigation) -> Unit,
    contentTypeName: String,
    retryLoadingRoutes: () -> Unit,
) {
    // Sent on first composition and again only when areaName changes, not on every recomposition.
    LaunchedEffect(areaName) { onToolbarDataLoaded(BackcountryToolbarHeaderContent(title = areaName)) }
    val mode = state.activityMode?.toMapMode()
    val routes = state.routesByActivity
    // Each row: the route's name and what opens it.
    val rows: List<Pair<String, () -> Unit>> = when {
        // No rows until both the routes and a map mode are known.
        routes == null || mode == null -> emptyList()
        // SNOW lists ski routes, opened through GuideBookNavigation. In the else branch, MTB lists
        // bike routes and every other mode falls back to hike routes.
        mode == MapMode.SNOW -> routes.ski.map { route ->
            route.name to { openSkiRoute(GuideBookNavigation(Origin.QUERY_CARD, contentTypeName, routeId = route.id)) }
        }
        else -> (if (mode == MapMode.MTB) routes.bike else routes.hike).map { route ->
            route.name to { openSummerRoute(ActivityDetailsKeys(ActivityDetailsOrigin.MapTap, route.richPlaceId, route.id, route.activityType, contentTypeName)) }
        }
    }
    val padding = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100)
    LazyColumn {
        item { Text(stringResource(R.string.destination_routes_title), padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2) }
        when {
            // Without routes, an error outranks loading, and the button always retries, online or
            // offline.
            routes == null && state.hasError -> item { CommonErrorCta(isOffline = !state.isOnline, onClick = retryLoadingRoutes) }
            routes == null -> item { ONXProgressCircle() }
            // Routes are known but none exist for this mode, so a message names the activity; with
            // routes known and no mode, only the title shows.
            rows.isEmpty() && mode != null -> item {
                Text(stringResource(R.string.destination_routes_none, stringResource(mode.activityLabelRes())), padding, YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody2)
            }
        }
        // Rows have no keys, so they are identified by position. clickable comes before the
        // padding, so the padded area is tappable too.
        items(rows) { (name, open) ->
            Text(name, Modifier.clickable(onClick = open).then(padding), YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2)
        }
    }
}
