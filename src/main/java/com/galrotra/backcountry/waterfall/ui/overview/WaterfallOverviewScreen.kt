/*
 * Renders the waterfall overview as a lazy column from the view model's state. The header shows
 * first, then elevation once known, then progress or error while nothing is loaded. The
 * description and the routes section follow once the waterfall is present. When the waterfall's
 * coordinates change, it is selected and focused on the map.
 */
package com.galrotra.backcountry.waterfall.ui.overview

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
import com.galrotra.backcountry.waterfall.ui.focusWaterfall
import com.galrotra.backcountry.waterfall.ui.selectWaterfall
import com.galrotra.core.measurement.ui.geometry.abbreviatedStringRes
import com.galrotra.ui.compose.utils.CommonErrorCta
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlin.math.roundToInt

/**
 * The waterfall's overview: its name and elevation, then (while it loads) a progress circle or (when
 * loading failed) the error (offline: try again; otherwise [exitFlow]), its description and its nearby
 * routes of the map's activity (each opening its details).
 */
@Composable
internal fun WaterfallOverviewScreen(
    viewModel: WaterfallOverviewViewModel,
    exitFlow: () -> Unit,
    openSummerRoute: (ActivityDetailsKeys) -> Unit,
    openSkiRoute: (GuideBookNavigation) -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val waterfall = state.offlineContent
    // Shared by every text item, so all items share the same horizontal and vertical spacing.
    val padding = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100)
    // The waterfall is marked and shown on the map once its place is known.
    LaunchedEffect(state.offlineContent?.coordinates) {
        // Keyed on the coordinates, so this runs on first composition (possibly with none yet) and
        // again when they arrive, selecting before focusing.
        selectWaterfall(viewModel)
        focusWaterfall(viewModel)
    }
    LazyColumn {
        item { Text(waterfall?.name.orEmpty(), padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle4) }
        item { Text(stringResource(R.string.waterfall_content_type), padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textMetadata1) }
        val elevation = waterfall?.elevation
        // The local copy lets elevation be used as non-null; 1234.6 is rounded to 1235 and shown
        // with the abbreviation of elevationUnits.
        if (waterfall != null && elevation != null) {
            item {
                Text(
                    stringResource(R.string.peak_elevation, elevation.roundToInt(), stringResource(waterfall.elevationUnits.abbreviatedStringRes())),
                    padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody2,
                )
            }
        }
        when {
            // Progress and error show only while nothing is loaded; a loaded waterfall hides both.
            state.isLoading && waterfall == null -> item { ONXProgressCircle() }
            state.hasError && waterfall == null -> item {
                // When online, the prompt leaves the flow; when offline, it retries the load.
                CommonErrorCta(isOffline = !state.isOnline, onClick = if (state.isOnline) exitFlow else viewModel::retryLoadingWaterfall)
            }
        }
        // Only a null description is skipped.
        waterfall?.description?.let { description ->
            item { Text(description, padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody2) }
        }
        if (waterfall != null) {
            item {
                // The routes section appears only once the waterfall has loaded;
                // TabSectionOnlineRoutes returns a composable that is invoked here, and both route
                // taps ignore the position index.
                TabSectionOnlineRoutes(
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
