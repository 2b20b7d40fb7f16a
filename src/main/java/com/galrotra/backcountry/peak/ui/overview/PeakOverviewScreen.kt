/*
 * Draws the peak card from the view model's state as one lazy column. The rows come only from the
 * cached offline content, and the loading and error rows appear only while no cached peak exists.
 * The nearby-routes section is given the whole state. Map selection and the camera move start from
 * a composition effect, and route taps and activity changes go back out through the callbacks or
 * to the view model.
 */
package com.galrotra.backcountry.peak.ui.overview

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.backcountry.R
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.peak.ui.focusPeakEffect
import com.galrotra.backcountry.peak.ui.selectPeakEffect
import com.galrotra.core.measurement.ui.geometry.abbreviatedStringRes
import com.galrotra.ui.compose.utils.CommonErrorCta
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlin.math.roundToInt

/**
 * The peak's overview: its name and elevation, then (while it loads) a progress circle or (when
 * loading failed) the error (offline: try again; otherwise [exitFlow]), its description and its nearby
 * routes of the map's activity (each opening its details).
 */
@Composable
internal fun PeakOverviewScreen(
    viewModel: PeakOverviewViewModel,
    exitFlow: () -> Unit,
    openSummerRoute: (ActivityDetailsKeys) -> Unit,
    openSkiRoute: (GuideBookNavigation) -> Unit,
) {
    // Collection pauses while the screen's lifecycle is below started, so a backgrounded card does
    // not recompose.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val peak = state.offlineContent
    val padding = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100)
    // The peak is marked and shown on the map once its place is known.
    LaunchedEffect(state.offlineContent?.coordinates) {
        // Keyed on the coordinates, so it runs on first composition and again each time they
        // change, for example from null to the cached point and then to a refreshed one.
        selectPeakEffect(viewModel)
        focusPeakEffect(viewModel)
    }
    LazyColumn {
        // While the peak is null the title row is empty rather than missing.
        item { Text(peak?.name.orEmpty(), padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle4) }
        item { Text(stringResource(R.string.peak_content_type), padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textMetadata1) }
        // Copied to a local so the null check below lets it be used as a non-null number.
        val elevation = peak?.elevation
        if (peak != null && elevation != null) {
            item {
                // The elevation is rounded to a whole number (4392.6 becomes 4393) and shown with
                // the abbreviation of the peak's own elevation units.
                Text(
                    stringResource(R.string.peak_elevation, elevation.roundToInt(), stringResource(peak.elevationUnits.abbreviatedStringRes())),
                    padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody2,
                )
            }
        }
        when {
            // Loading is checked before error. Once any cached peak exists neither row shows, even
            // if the refresh failed.
            state.isLoading && peak == null -> item { ONXProgressCircle() }
            state.hasError && peak == null -> item {
                CommonErrorCta(isOffline = !state.isOnline, onClick = if (state.isOnline) exitFlow else viewModel::retryLoadingPeak)
            }
        }
        peak?.description?.let { description ->
            item { Text(description, padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody2) }
        }
        if (peak != null) {
            item {
                // TabSectionRoutesLambda returns a composable that is invoked here at once; the
                // second argument of each route callback is dropped.
                TabSectionRoutesLambda(
                    state,
                    onSummerRouteClicked = { keys, _ -> openSummerRoute(keys) },
                    onSkiRouteClicked = { navigation, _ -> openSkiRoute(navigation) },
                    onViewMoreRoutesClicked = {},
                    onActivitySelected = viewModel::changeActivityMode,
                )()
            }
        }
    }
}
