package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.backcountry.trailhead.ui.FocusTrailheadCallback
import com.galrotra.ui.compose.utils.CommonErrorCta
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The trailhead's overview: its name and summary, then (while it loads) a progress circle or (when loading failed)
 * the error (offline: try again; otherwise [exitFlow]), its description and access information.
 */
@Composable
internal fun TrailheadOverviewScreen(viewModel: TrailheadOverviewViewModel, exitFlow: () -> Unit) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val trailhead = state.trailhead
    val padding = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100)
    // The trailhead is marked and shown on the map once its place is known.
    LaunchedEffect(trailhead?.location) { FocusTrailheadCallback(viewModel)() }
    LazyColumn {
        item { Text(trailhead?.name.orEmpty(), padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle4) }
        when {
            state.isLoading && trailhead == null -> item { ONXProgressCircle() }
            state.hasError && trailhead == null -> item {
                CommonErrorCta(isOffline = !state.isOnline, onClick = if (state.isOnline) exitFlow else viewModel::retryFetchingTrailhead)
            }
        }
        listOfNotNull(trailhead?.summary, trailhead?.description, trailhead?.accessInformation).forEach { text ->
            item { Text(text, padding, YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody2) }
        }
    }
}
