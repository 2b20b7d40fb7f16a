/*
 * Draws the campground overview as one lazy column from the view model's state, which is split
 * into cached (offline) and network (online) content. The cached part gives the name, description,
 * amenities, reservation link and coordinates. The network part gives the photos, reservation and
 * regulation text, campsites and route list. Each section appears as soon as the side it reads is
 * present. Loading and error placeholders show only while nothing is cached, and they give way to
 * the content even while a refresh runs or after it fails. Taps leave through the callbacks,
 * except retry and activity changes, which go to the view model.
 */
package com.galrotra.backcountry.camping.ui.campground

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.backcountry.R
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitymode.toMapMode
import com.galrotra.backcountry.camping.util.CampingConsts
import com.galrotra.backcountry.common.ui.custom.BackcountryInlinePhotoViewer
import com.galrotra.galrotra.data.toAnalyticsString
import com.galrotra.ui.analytics.PhotoViewerOrigin
import com.galrotra.backcountry.destination.ui.custom.section.DestinationOnXRoutesSection
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.ui.compose.utils.LocalYSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.backcountry.camping.ui.common.campingReservationButton
import com.galrotra.backcountry.camping.ui.common.runSelectCampground
import com.galrotra.backcountry.camping.ui.common.showCampgroundFocus
import com.galrotra.ui.compose.utils.CommonErrorCta
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The campground's overview: its name, then (while it loads) a progress circle or (when loading
 * failed) the error (offline: try again; otherwise [exitFlow]), its photos, description, amenities, reservation and regulation notes,
 * campsites (each opening its own flow), the reservation button and the nearby routes of the map's activity (each opening its details;
 * "view more" lists them all: [openAllRoutes]).
 */
@Composable
internal fun CampgroundOverviewScreen(
    viewModel: CampgroundOverviewViewModel,
    onReservationUrlClicked: (String) -> Unit,
    exitFlow: () -> Unit,
    openSummerRoute: (ActivityDetailsKeys) -> Unit,
    openSkiRoute: (GuideBookNavigation) -> Unit,
    openCampsite: (CampsitePreview) -> Unit,
    openAllRoutes: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so the
    // screen follows the state only while it is visible.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val offline = state.offlineContent
    val online = state.onlineContent
    // The campground is marked and shown on the map once its place is known.
    LaunchedEffect(offline?.coordinates) {
        runSelectCampground(viewModel)
        showCampgroundFocus(viewModel)
    }
    LazyColumn {
        item { Heading(offline?.name.orEmpty(), YellowstoneTheme.typography.textTitle4) }
        item { Paragraph(stringResource(R.string.campground_content_type), style = YellowstoneTheme.typography.textMetadata1) }
        when {
            // Both branches need offline to be null: a cached record hides the progress circle and
            // the error even while a refresh is still loading or after it failed.
            state.isLoading && offline == null -> item { ONXProgressCircle() }
            state.hasError && offline == null -> item {
                // isOffline and the click action both come from the current connectivity, so the
                // same button changes what it does when the connection comes or goes.
                CommonErrorCta(isOffline = !state.isOnline, onClick = if (state.isOnline) exitFlow else viewModel::retryLoadingCampground)
            }
        }
        // An empty photo list is treated like a missing one, and no viewer item is added.
        online?.photos?.takeIf { it.isNotEmpty() }?.let { photos ->
            item {
                BackcountryInlinePhotoViewer(
                    photos, false, PhotoViewerOrigin.QUERY_CARD, CampingConsts.campgroundTypeName,
                    state.activityMode?.toMapMode()?.toAnalyticsString(),
                )
            }
        }
        offline?.description?.let { description -> item { Paragraph(description) } }
        // isNullOrEmpty is true when offline is null, so inside this branch offline is non-null
        // and the !! below can't throw.
        if (!offline?.amenities.isNullOrEmpty()) {
            item { Heading(stringResource(R.string.campground_amenities_title)) }
            items(offline!!.amenities) { amenity -> Paragraph(amenity) }
        }
        online?.reservationInfo?.let { info -> item { Paragraph(info) } }
        online?.regulationsOverview?.let { regulations ->
            item { Heading(stringResource(R.string.campground_regulations_title)) }
            item { Paragraph(regulations) }
        }
        // The campsites heading depends only on network content; when that content has no
        // campsites, the empty display takes the list's place.
        if (online != null) {
            item { Heading(stringResource(R.string.campground_campsites_title)) }
            if (online.campsites.isEmpty()) {
                item { CampgroundNoCampsitesDisplay() }
            } else {
                // Keyed by campsite id, and Compose's lazy lists require keys to be unique within
                // the list.
                items(online.campsites, key = { it.id }) { campsite -> Paragraph(campsite.name, Modifier.clickable { openCampsite(campsite) }) }
            }
        }
        campingReservationButton(offline?.reservationURL, state.isOnline, onReservationUrlClicked)
        // The routes section needs both a map mode derived from the activity mode and cached
        // content; routesByActivity is passed even while it is still null because network content
        // hasn't come.
        state.activityMode?.toMapMode()?.takeIf { offline != null }?.let { mode ->
            item {
                DestinationOnXRoutesSection(
                    routesByActivity = online?.routesByActivity,
                    isOnline = state.isOnline,
                    mode = mode,
                    destinationTypeTitle = CampingConsts.campgroundTypeName,
                    isSheetFullyExpanded = LocalYSBottomSheetHeight.current == YSBottomSheetHeight.Full,
                    onSummerRouteClicked = { keys, _ -> openSummerRoute(keys) },
                    onSkiRouteClicked = { navigation, _ -> openSkiRoute(navigation) },
                    onViewMoreRoutesClicked = openAllRoutes,
                    onActivitySelected = viewModel::changeActivityMode,
                )
            }
        }
        // Always the last item, leaving space below whichever section ends the list.
        item { Spacer(Modifier.size(YellowstoneTheme.spacing.spacing400)) }
    }
}

/**
 * Title-style text with horizontal and vertical padding; the style defaults to the subtitle used
 * for section headings.
 */
@Composable
private fun Heading(text: String, style: androidx.compose.ui.text.TextStyle = YellowstoneTheme.typography.textSubtitle2) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100),
        color = YellowstoneTheme.colors.textPrimary,
        style = style,
    )
}

/**
 * The caller's modifier comes before the padding, so for the campsite rows the clickable area
 * includes the padding.
 */
@Composable
private fun Paragraph(text: String, modifier: Modifier = Modifier, style: androidx.compose.ui.text.TextStyle = YellowstoneTheme.typography.textBody2) {
    Text(
        text = text,
        modifier = modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        color = YellowstoneTheme.colors.textPrimary,
        style = style,
    )
}
