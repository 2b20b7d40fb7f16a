/*
 * Renders a route's overview from the view model's state: a spinner or an error with retry until
 * offline content exists, then one lazy list of sections. Offline content builds the list itself
 * (name, stats, weather and trail report tiles, details, texts). Online content only adds items
 * when present: the summary, the publisher line and the nearby routes preview. Navigation is
 * handed to the caller's callbacks, and the screen lock decides between real and blurred stats and
 * whether the upsell banner shows. Two effects run: one refreshes the trail report tile, the other
 * sends the route name to the toolbar. The two stat groups at the end build label/value pairs that
 * StatLines filters, so an unknown value drops its whole line.
 */
package com.galrotra.galrotra.activitydetails.overview.ui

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsOrigin
import com.galrotra.backcountry.activitydetails.util.getActivityDetailsKeys
import com.galrotra.backcountry.common.analytics.model.BackcountryAnalyticsOrigin
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.common.ui.custom.upsell.BackcountryUpsellBanner
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.ui.geometry.abbreviatedStringRes
import com.galrotra.galrotra.R
import com.galrotra.galrotra.activitydetails.nearby.ui.ActivityDetailsRoutePreviewRow
import com.galrotra.galrotra.activitydetails.overview.ActivityDetailsOverviewViewModel
import com.galrotra.galrotra.activitydetails.overview.state.ActivityDetailsOverviewOfflineContent
import com.galrotra.galrotra.activitydetails.ui.custom.upsell.ActivityDetailsStaticBlurredLargeStats
import com.galrotra.galrotra.activitydetails.ui.model.ActivityDetailsDogsAllowed
import com.galrotra.galrotra.activitydetails.ui.model.ActivityDetailsEMtbAllowed
import com.galrotra.galrotra.activitydetails.util.getTrailReportParams
import com.galrotra.galrotra.trailreports.TrailReportOrigin
import com.galrotra.galrotra.trailreports.domain.model.TrailReportParams
import com.galrotra.geometry.ONXPoint
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import java.util.Locale

/** How many nearby routes the overview lists before "see all". */
private const val NEARBY_PREVIEW_COUNT = 3

/**
 * A hike or bike route's overview in the activity details flow: its difficulty and stats (blurred for a basic member,
 * who is offered the membership while [showProductUpsell]), summary, details, texts, publisher and the nearby routes
 * (a route opens its own overview, "see all" the nearby page). The route's name goes to the toolbar.
 */
@Composable
internal fun ActivityDetailsOverview(
    showProductUpsell: Boolean,
    onToolbarDataLoaded: (BackcountryToolbarHeaderContent) -> Unit,
    onShowAttribution: (String, List<String>) -> Unit,
    onShowLocalExpert: () -> Unit,
    onAddTrailReport: (TrailReportOrigin, TrailReportParams) -> Unit,
    onViewTrailReports: (TrailReportParams) -> Unit,
    onWeather: (ONXPoint?, ActivityDetailsActivity?) -> Unit,
    onNavigateToReviews: (List<String>) -> Unit,
    onNearbyRouteClicked: (ActivityDetailsKeys) -> Unit,
    onMoreNearbyRoutesClicked: (String, List<String>, ActivityDetailsActivity?) -> Unit,
    scrollToAddReviewYOffset: Dp,
    viewModel: ActivityDetailsOverviewViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so it pauses while the screen is not started; each new
    // state recomposes the when below.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val offline = state.offlineContent
    val online = state.onlineContent
    // Shared by most items: full width, with the theme's spacing200 horizontally and spacing100
    // vertically.
    val padding = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100)
    // Back on the overview (from the route's trail reports), the tile reads the latest report again.
    LaunchedEffect(Unit) { viewModel.updateConditionPreviewWithLatestReport() }
    // Keyed on the name, so the toolbar gets one call per distinct name; while there is no content
    // the name is null and nothing is sent.
    LaunchedEffect(offline?.contentName) {
        offline?.contentName?.let { onToolbarDataLoaded(BackcountryToolbarHeaderContent(title = it)) }
    }
    when {
        // Loading is only checked while there is no offline content, so a reload that happens with
        // content already on screen keeps the list instead of showing the spinner.
        offline == null && state.isLoading -> CircularProgressIndicator(modifier = padding)
        // No content and no load in progress counts as a failure, and the button calls
        // viewModel.retry.
        offline == null -> Column {
            Text(stringResource(R.string.activity_details_error), modifier = padding, color = YellowstoneTheme.colors.textPrimary)
            TextButton(onClick = viewModel::retry) { Text(stringResource(R.string.activity_details_retry)) }
        }
        else -> LazyColumn {
            item {
                Text(offline.contentName, modifier = padding, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2)
                TopGridStatsDifficulty(offline).invoke()
                // On a locked screen DetailsSectionGridStats is not composed at all; a static
                // blurred placeholder takes its place. The same flag gates the upsell banner at
                // the end of the list.
                if (state.isScreenLocked) ActivityDetailsStaticBlurredLargeStats(padding) else DetailsSectionGridStats(state).invoke()
            }
            // Adds an item only when online content has a non-blank summary; a missing or blank
            // summary adds nothing.
            online?.summary?.takeIf { it.isNotBlank() }?.let { summary ->
                item { Text(summary, modifier = padding, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody1) }
            }
            item {
                // The weather point is the route's middle point, or its location when there is
                // none; if both are null, the callback gets null together with the activity type.
                with(ConditionsSectionWeatherItem(onWeatherClicked = { onWeather(offline.middlePoint ?: offline.location, offline.activityType) })) { invoke() }
            }
            item {
                // Both callbacks capture these same params, so viewing and adding reports target
                // the same route.
                val params = offline.getTrailReportParams()
                with(ConditionsSectionTileItem(
                    state,
                    onViewTrailReportsClicked = { onViewTrailReports(params) },
                    onAddTrailReportClicked = { onAddTrailReport(TrailReportOrigin.ACTIVITY_DETAILS, params) },
                )) { invoke() }
            }
            // Unlike the grid stats, the list stats are drawn whether or not the screen is locked.
            item { DetailsSectionListStats(state).invoke() }
            // One item per accordion entry, with the title above the content; an empty list adds
            // no items. No key is given, so entries are tracked by position.
            items(offline.accordionData) { text ->
                Column(padding) {
                    Text(text.title, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2)
                    Text(text.content, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody2)
                }
            }
            // Only a non-blank publisher adds this line. clickable comes before the padding, so
            // the whole padded area takes the tap, which passes the publisher and the route's
            // identifiers.
            online?.attributorName?.takeIf { it.isNotBlank() }?.let { publisher ->
                item {
                    Text(
                        stringResource(R.string.activity_details_attribution, publisher),
                        modifier = Modifier.clickable { onShowAttribution(publisher, offline.identifiers) }.then(padding),
                        color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textMetadata1,
                    )
                }
            }
            // orEmpty turns both missing online content and a null list into an empty list, which
            // hides the whole section.
            val nearby = online?.nearbyRoutes.orEmpty()
            if (nearby.isNotEmpty()) {
                item {
                    Text(
                        stringResource(R.string.activity_details_nearby_title), modifier = padding,
                        color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2,
                    )
                }
                // Shows at most NEARBY_PREVIEW_COUNT rows, keyed by id; LazyColumn rejects
                // duplicate keys, so those ids must be unique. A tapped route opens with MapTap as
                // its origin.
                items(nearby.take(NEARBY_PREVIEW_COUNT), key = { it.id }) { route ->
                    ActivityDetailsRoutePreviewRow(route) { onNearbyRouteClicked(route.getActivityDetailsKeys(ActivityDetailsOrigin.MapTap)) }
                }
                item {
                    // "See all" appears whenever the section does, even with three or fewer
                    // routes. It passes the current route's place id, identifiers and activity
                    // type, not those of a nearby route.
                    TextButton(onClick = { onMoreNearbyRoutesClicked(offline.richPlaceId, offline.identifiers, offline.activityType) }) {
                        Text(stringResource(R.string.activity_details_nearby_see_all))
                    }
                }
            }
            // The banner needs both conditions: the screen is locked and the caller allows the
            // upsell.
            if (state.isScreenLocked && showProductUpsell) {
                item { BackcountryUpsellBanner(origin = BackcountryAnalyticsOrigin.OVERVIEW) }
            }
        }
    }
}

/** The route's main stats: length, elevation gain and loss, highest and lowest points (those it has). */
@Composable
fun DetailsGridStatsGroup(content: ActivityDetailsOverviewOfflineContent?) {
    // Null content draws nothing at all.
    content ?: return
    // Length keeps one decimal, while elevations use distance's default of grouped digits and no
    // decimals. For example, 12.34 gives "12.3" and an elevation of 1234.6 gives "1,235" in an
    // English locale, each followed by the unit's abbreviation.
    StatLines(
        listOf(
            R.string.activity_details_stat_length to content.routeLength?.let { distance(it, content.routeLengthUnits, "%.1f") },
            R.string.activity_details_stat_elevation_gain to content.totalElevationGain?.let { distance(it, content.elevationUnits) },
            R.string.activity_details_stat_elevation_loss to content.totalElevationLoss?.let { distance(it, content.elevationUnits) },
            R.string.activity_details_stat_elevation_max to content.elevationMax?.let { distance(it, content.elevationUnits) },
            R.string.activity_details_stat_elevation_min to content.elevationMin?.let { distance(it, content.elevationUnits) },
        ),
    )
}

/** The route's other details: best times, congestion, parking pass, trailhead elevation, dogs, e-bikes and grades. */
@Composable
fun DetailsListStatsGroup(content: ActivityDetailsOverviewOfflineContent?) {
    // Null content draws nothing at all.
    content ?: return
    // Grades are rounded to whole percent, so 7.6 becomes "8%". An UNKNOWN or null permission maps
    // to null, which drops its line like any other missing value.
    StatLines(
        listOf(
            R.string.activity_details_stat_best_times to content.bestTimes,
            R.string.activity_details_stat_congestion to content.congestion,
            R.string.activity_details_stat_parking_pass to content.parkingPass,
            R.string.activity_details_stat_trailhead_elevation to content.trailheadElevation?.let { distance(it, content.elevationUnits) },
            R.string.activity_details_stat_dogs to when (content.dogsAllowed) {
                ActivityDetailsDogsAllowed.ALLOWED -> stringResource(R.string.activity_details_allowed)
                ActivityDetailsDogsAllowed.LEASHED -> stringResource(R.string.activity_details_leashed)
                ActivityDetailsDogsAllowed.NOT_ALLOWED -> stringResource(R.string.activity_details_not_allowed)
                ActivityDetailsDogsAllowed.UNKNOWN -> null
            },
            R.string.activity_details_stat_ebikes to when (content.eMtbAllowed) {
                ActivityDetailsEMtbAllowed.ALLOWED -> stringResource(R.string.activity_details_allowed)
                ActivityDetailsEMtbAllowed.NOT_ALLOWED -> stringResource(R.string.activity_details_not_allowed)
                ActivityDetailsEMtbAllowed.UNKNOWN, null -> null
            },
            R.string.activity_details_stat_average_grade to content.averageGrade?.let { "%.0f%%".format(Locale.getDefault(), it) },
            R.string.activity_details_stat_max_grade to content.maxGrade?.let { "%.0f%%".format(Locale.getDefault(), it) },
        ),
    )
}

/**
 * Formats in the default locale and appends the unit's abbreviation from resources. It is
 * composable only because stringResource needs composition.
 */
@Composable
private fun distance(value: Double, unit: DistanceUnit, format: String = "%,.0f") =
    "${format.format(Locale.getDefault(), value)} ${stringResource(unit.abbreviatedStringRes())}"

/** "Label: value" lines, for the values that are known. */
@Composable
private fun StatLines(lines: List<Pair<Int, String?>>) {
    // Uses a tighter vertical spacing (spacing50) than the overview's shared padding.
    Column(Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing50)) {
        // Lines keep their list order; null or blank values are skipped, so a list with no known
        // values gives an empty Column.
        lines.forEach { (label, value) ->
            value?.takeIf { it.isNotBlank() }?.let {
                // Built as the resource label, then ": ", then the value.
                Text(
                    "${stringResource(label)}: $it",
                    color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody2,
                )
            }
        }
    }
}
