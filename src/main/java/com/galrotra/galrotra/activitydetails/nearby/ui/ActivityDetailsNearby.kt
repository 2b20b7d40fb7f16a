/*
 * Renders the nearby page from the view model's state. It shows a spinner while loading, one
 * message-and-retry layout shared by the error and offline states, or a lazy list of route rows
 * once routes arrive, with an optional upsell item first. ActivityDetailsRoutePreviewRow turns one
 * route's preview data into a name line and a stats line. Tapping a row builds that route's keys
 * with the map-tap origin and passes them to onClick, which is left to handle navigation.
 */
package com.galrotra.galrotra.activitydetails.nearby.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsOrigin
import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsRoutePreviewData
import com.galrotra.backcountry.activitydetails.util.getActivityDetailsKeys
import com.galrotra.core.measurement.ui.geometry.abbreviatedStringRes
import com.galrotra.galrotra.R
import com.galrotra.galrotra.activitydetails.nearby.ActivityDetailsNearbyViewModel
import com.galrotra.galrotra.activitydetails.nearby.state.ActivityDetailsNearbyState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import java.util.Locale

/** The routes near an activity's route (its "nearby" page); a route's row opens its overview through [onClick]. */
@Composable
fun ActivityDetailsNearby(viewModel: ActivityDetailsNearbyViewModel = hiltViewModel(), onClick: (ActivityDetailsKeys) -> Unit) {
    // Collected with the lifecycle, so state updates stop reaching this screen while it is
    // stopped.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val padding = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100)
    when (val current = state) {
        ActivityDetailsNearbyState.Loading -> CircularProgressIndicator(modifier = padding)
        ActivityDetailsNearbyState.Error, ActivityDetailsNearbyState.Offline -> Column {
            // Only the message differs between the two states. Both retry through
            // retryFetchingRoutes.
            val message = if (current == ActivityDetailsNearbyState.Offline) R.string.activity_details_nearby_offline else R.string.activity_details_error
            Text(stringResource(message), modifier = padding, color = YellowstoneTheme.colors.textPrimary)
            TextButton(onClick = viewModel::retryFetchingRoutes) { Text(stringResource(R.string.activity_details_retry)) }
        }
        is ActivityDetailsNearbyState.Success -> LazyColumn {
            // A basic member is offered the membership above the routes.
            if (current.showUpsellBanner) item { ActivityDetailsNearbyUpsellItem() }
            // Rows are keyed by route id, so ids in nearbyRoutes must be unique, because Compose's
            // lazy list rejects duplicate keys. Every row reports the MapTap origin, whatever
            // opened this page.
            items(current.nearbyRoutes, key = { it.id }) { route ->
                ActivityDetailsRoutePreviewRow(route) { onClick(route.getActivityDetailsKeys(ActivityDetailsOrigin.MapTap)) }
            }
        }
    }
}

/** A route's preview row: its name, then its difficulty, length and elevation gain. */
@Composable
internal fun ActivityDetailsRoutePreviewRow(route: ActivityDetailsRoutePreviewData, onClick: () -> Unit) {
    val padding = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing50)
    // clickable is applied before the padding, so the padded area around the text is tappable too.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).then(padding)) {
        Text(route.name, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2)
        // Difficulty is always included, while length and elevation gain are left out when null.
        // Length keeps one decimal, and gain keeps none but gets digit grouping, both in the
        // default locale. For example, 12.345 and 1234.6 give "12.3" and "1,235" in an English
        // locale, each followed by its unit's abbreviation. The parts are joined with " · ".
        val stats = listOfNotNull(
            stringResource(route.difficulty.displayValue),
            route.routeLength?.let { "%.1f %s".format(Locale.getDefault(), it, stringResource(route.routeLengthUnits.abbreviatedStringRes())) },
            route.totalElevationGain?.let { "%,.0f %s".format(Locale.getDefault(), it, stringResource(route.elevationUnits.abbreviatedStringRes())) },
        ).joinToString(" · ")
        Text(stats, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textMetadata1)
    }
}
