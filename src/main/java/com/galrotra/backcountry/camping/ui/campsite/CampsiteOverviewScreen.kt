/*
 * Draws the campsite overview as one lazy column from the view model's state. The title and
 * content type come first, then the progress circle or the error. Everything after that needs the
 * cached (offline) content and is skipped while it is missing. Network content adds the site kind
 * and the parent campground's name to the detail lines. The route section receives the whole state
 * and the callbacks, and route creation is told whether access is restricted.
 */
package com.galrotra.backcountry.camping.ui.campsite

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.backcountry.R
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.camping.domain.model.CampsiteSiteType
import com.galrotra.backcountry.camping.ui.common.campingReservationButton
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.ui.compose.utils.CommonErrorCta
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The campsite's overview: its name and content type, then (while it loads) a progress circle or (when loading failed)
 * the error (offline: try again; otherwise [exitFlow]); its kind, campground, description, amenities, the reservation
 * button, and its nearby routes and the user's own ([CampsiteOverviewTabContent]).
 */
@Composable
internal fun CampsiteOverviewScreen(
    viewModel: CampsiteOverviewViewModel,
    onReservationUrlClicked: (String) -> Unit,
    exitFlow: () -> Unit,
    openSummerRoute: (ActivityDetailsKeys) -> Unit,
    openSkiRoute: (GuideBookNavigation) -> Unit,
    createRoute: (hasRestrictedAccess: Boolean) -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val offline = state.offlineContent
    val online = state.onlineContent
    // One padding shared by every text row on this screen.
    val padding = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing50)
    LazyColumn {
        item { Text(offline?.name.orEmpty(), padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle4) }
        item(content = contentTypeItem)
        when {
            // Loading and error show only while nothing is cached, as on the campground overview.
            state.isLoading && offline == null -> item(content = progressCircleItem)
            state.hasError && offline == null -> item {
                CommonErrorCta(isOffline = !state.isOnline, onClick = if (state.isOnline) exitFlow else viewModel::retryLoadingCampsite)
            }
        }
        // Leaves the list builder early: without cached content nothing below is added, not even
        // the final spacer.
        if (offline == null) return@LazyColumn
        // Missing detail lines are dropped. The kind's enum name is shown capitalised, e.g. RV
        // becomes "Rv" and CABIN becomes "Cabin", and UNKNOWN is left out.
        val details = listOfNotNull(
            online?.siteType?.takeIf { it != CampsiteSiteType.UNKNOWN }?.name?.lowercase()?.replaceFirstChar { it.uppercase() },
            online?.parentCampgroundName,
            offline.description,
        )
        items(details) { text -> Text(text, padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody2) }
        if (offline.amenities.isNotEmpty()) {
            item { Text(stringResource(R.string.campground_amenities_title), padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2) }
            items(offline.amenities) { amenity -> Text(amenity, padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody2) }
        }
        campingReservationButton(offline.reservationURL, state.isOnline, onReservationUrlClicked)
        // CampsiteOverviewTabContent returns a composable function, which is invoked right away
        // inside this item. createRoute gets hasRestrictedAccess, which stays false until the view
        // model's subscription check has finished.
        item {
            CampsiteOverviewTabContent(
                state = state,
                onCreateRouteClicked = { createRoute(state.hasRestrictedAccess) },
                onSummerRouteClicked = { keys, _ -> openSummerRoute(keys) },
                onSkiRouteClicked = { navigation, _ -> openSkiRoute(navigation) },
                onViewMoreRoutesClicked = {},
                onActivitySelected = viewModel::changeActivityMode,
            )()
        }
        item(content = spacerItem)
    }
}
