/*
 * Renders the full-height trailhead card as one lazy column from a TrailheadOverviewState. The
 * name and content-type header always show. While no offline content exists, the column ends after
 * a progress circle or an error prompt. Once that content exists, each later section is added only
 * when its data is present and non-blank. Section views go to onSectionViewed, and every other
 * callback is passed unchanged to the button or section that uses it.
 */
package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.galrotra.backcountry.R
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitymode.toMapMode
import com.galrotra.backcountry.common.ui.model.BackcountryToiletStatus
import com.galrotra.backcountry.common.ui.model.BackcountryWaterStatus
import com.galrotra.backcountry.destination.ui.custom.section.DestinationMyRoutesSection
import com.galrotra.backcountry.destination.ui.custom.section.DestinationOnXRoutesSection
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.backcountry.trailhead.util.TrailheadConsts
import com.galrotra.map.MapMode
import com.galrotra.ui.compose.utils.CommonErrorCta
import com.galrotra.ui.compose.utils.LocalYSBottomSheetHeight
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The trailhead's sections, as [FullContent] reports them viewed. */
internal object TrailheadSections {
    /**
     * Passed to onSectionViewed once, when the card's column first composes.
     */
    const val OVERVIEW = "overview"
    /**
     * Passed to onSectionViewed when the routes item composes, which can be later than the
     * overview or never if the user does not scroll that far.
     */
    const val ROUTES = "routes"
}

/**
 * The trailhead card at full height: its name and summary, then (while it loads) a progress circle or (when loading
 * failed) the error ([retryFetchingTrailhead]); its photos and those nearby; toilets and water, its other amenities, description and access
 * information, the weather, the routes starting there for the current activity and the user's own routes.
 */
@Composable
internal fun FullContent(
    state: TrailheadOverviewState,
    bottomPadding: Dp,
    retryFetchingTrailhead: () -> Unit,
    onSummerRouteClicked: (ActivityDetailsKeys, Int) -> Unit,
    onSkiRouteClicked: (GuideBookNavigation, Int) -> Unit,
    viewAllRoutes: () -> Unit,
    launchRouteBuilder: () -> Unit,
    changeActivity: (MapMode) -> Unit,
    onSectionViewed: (String) -> Unit,
    onWeatherClicked: () -> Unit,
) {
    val trailhead = state.offlineContent
    val online = state.onlineContent
    val padding = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100)
    // Null when no activity mode is set; the routes section is then skipped and
    // DestinationMyRoutesSection gets a null mode.
    val mode = state.activityMode?.toMapMode()
    // Keyed on Unit, so this runs once while FullContent stays composed; later state changes do
    // not report the overview again.
    LaunchedEffect(Unit) { onSectionViewed(TrailheadSections.OVERVIEW) }
    LazyColumn(contentPadding = PaddingValues(bottom = bottomPadding)) {
        item { Text(trailhead?.name.orEmpty(), padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle4) }
        item { Text(stringResource(R.string.trailhead_content_type), padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textMetadata1) }
        when {
            // Loading and error are shown only while nothing is cached; once a trailhead exists, a
            // reload or a failed retry leaves its content on screen instead.
            state.isLoading && trailhead == null -> item { ONXProgressCircle() }
            state.hasError && trailhead == null -> item { CommonErrorCta(isOffline = !state.isOnline, onClick = retryFetchingTrailhead) }
        }
        // Stops the builder after the header when there is no trailhead, so the lines below can
        // treat trailhead as non-null.
        if (trailhead == null) return@LazyColumn
        // A blank summary adds no item, for example "  " or "".
        trailhead.summary.takeIf { it.isNotBlank() }?.let { item { Text(it, padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody2) } }
        // Photos come only from the online content, so they are absent until the network load
        // succeeds.
        online?.conditionPhotos?.takeIf { it.isNotEmpty() }?.let { photos -> item { PhotoViewerItem(photos, state)(this) } }
        // An UNKNOWN status maps to null and listOfNotNull drops it; toilets AVAILABLE with water
        // UNKNOWN gives a one-element list holding the toilets-available string.
        val facilities = listOfNotNull(
            when (trailhead.toilets) {
                BackcountryToiletStatus.AVAILABLE -> R.string.trailhead_toilets_available
                BackcountryToiletStatus.UNAVAILABLE -> R.string.trailhead_toilets_unavailable
                BackcountryToiletStatus.UNKNOWN -> null
            },
            when (trailhead.water) {
                BackcountryWaterStatus.AVAILABLE -> R.string.trailhead_water_available
                BackcountryWaterStatus.UNAVAILABLE -> R.string.trailhead_water_unavailable
                BackcountryWaterStatus.UNKNOWN -> null
            },
        )
        // Each facility becomes its own text item, so none, one or two lines appear.
        facilities.forEach { res -> item { Text(stringResource(res), padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody2) } }
        if (trailhead.amenities.isNotEmpty()) item { AmenitiesItem(trailhead.amenities)(this) }
        trailhead.description.takeIf { it.isNotBlank() }?.let { item { Text(it, padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody2) } }
        // Both the access title and its text are added only when the information is non-null and
        // non-blank, so a title never appears alone.
        trailhead.accessInformation?.takeIf { it.isNotBlank() }?.let { access ->
            item { Text(stringResource(R.string.trailhead_access_title), padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2) }
            item { Text(access, padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody2) }
        }
        // The weather button needs a location, so it is hidden for a trailhead without one.
        if (trailhead.location != null) {
            item { YSButtonSecondary(stringResource(R.string.trailhead_weather), onWeatherClicked, padding) }
        }
        if (mode != null) {
            item {
                // A lazy list composes an item only as it nears the viewport, so the routes view
                // is reported when this item is composed, not when the card opens.
                LaunchedEffect(Unit) { onSectionViewed(TrailheadSections.ROUTES) }
                DestinationOnXRoutesSection(
                    routesByActivity = online?.routes,
                    isOnline = state.isOnline,
                    mode = mode,
                    destinationTypeTitle = TrailheadConsts.trailheadTypeName,
                    isSheetFullyExpanded = LocalYSBottomSheetHeight.current == YSBottomSheetHeight.Full,
                    onSummerRouteClicked = onSummerRouteClicked,
                    onSkiRouteClicked = onSkiRouteClicked,
                    onViewMoreRoutesClicked = viewAllRoutes,
                    onActivitySelected = changeActivity,
                )
            }
        }
        // Added even when mode is null, so the user's routes section shows regardless of activity.
        item { DestinationMyRoutesSection(mode = mode, onCreateRouteClicked = launchRouteBuilder) }
    }
}
