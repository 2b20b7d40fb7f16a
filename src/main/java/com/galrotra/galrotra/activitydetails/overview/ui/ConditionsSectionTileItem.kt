/*
 * Maps the overview screen state to one trail report tile inside a lazy list item. It picks the
 * tile state, decides whether to show the add-report option and which callback a tap runs, then
 * passes all three to TrailReportTile along with the guest flag.
 */
package com.galrotra.galrotra.activitydetails.overview.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.galrotra.galrotra.activitydetails.overview.state.ActivityDetailsOverviewState
import com.galrotra.galrotra.activitydetails.ui.custom.tile.TrailReportTile
import com.galrotra.galrotra.activitydetails.ui.custom.tile.state.TrailReportTileState

/**
 * Represents a single item within the conditions section of the activity details overview screen.
 * This item displays a trail report tile and handles user interactions with it.
 */
class ConditionsSectionTileItem(
    private val state: ActivityDetailsOverviewState,
    private val onViewTrailReportsClicked: () -> Unit,
    private val onAddTrailReportClicked: () -> Unit
) {
    @Composable
    fun LazyItemScope.invoke() {
        // The checks run in order, so loading wins over offline. An isOnline of null counts as
        // offline. When online, missing online content or missing latest condition data falls back
        // to Error.
        val tileState = when {
            state.isLoading -> TrailReportTileState.Loading
            state.isOnline != true -> TrailReportTileState.Offline
            else -> state.onlineContent?.latestConditionData ?: TrailReportTileState.Error
        }
        val isGuest = state.isScreenLocked
        // The option is hidden only when the screen is locked and the state is NoReports. For
        // example, a locked screen with Clear still shows it.
        val showAddReport = !state.isScreenLocked || tileState != TrailReportTileState.NoReports
        // Only NoReports sends a tap to adding a report; every other state opens the trail
        // reports.
        val onClick = when (tileState) {
            is TrailReportTileState.Clear -> onViewTrailReportsClicked
            is TrailReportTileState.SomeIssues -> onViewTrailReportsClicked
            is TrailReportTileState.Closed -> onViewTrailReportsClicked
            TrailReportTileState.NoReports -> onAddTrailReportClicked
            TrailReportTileState.NoRecentInfo -> onViewTrailReportsClicked
            TrailReportTileState.Error -> onViewTrailReportsClicked
            TrailReportTileState.Loading -> onViewTrailReportsClicked
            TrailReportTileState.Offline -> onViewTrailReportsClicked
        }

        TrailReportTile(
            state = tileState,
            isGuest = isGuest,
            showAddReport = showAddReport,
            onClick = onClick
        )
    }
}
