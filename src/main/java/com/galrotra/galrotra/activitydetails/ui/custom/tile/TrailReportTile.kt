/*
 * Draws the trail report tile for a TrailReportTileState: a spinner, a one-line reason, or, for
 * the three report states, the latest report's status and observation day. An add-report prompt
 * can follow. The whole tile is a single click target in every state. The three report states go
 * through LatestReport, and only when the user is not a guest.
 */
package com.galrotra.galrotra.activitydetails.ui.custom.tile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.activitydetails.ui.custom.tile.state.TrailReportTileState
import com.galrotra.galrotra.trailreports.BackcountryTrailStatus
import com.galrotra.galrotra.trailreports.TrailReportBannerDisplayItem

/**
 * The activity details' trail report tile: the latest report's status and day, or why there is none.
 * A guest sees no report, only the way to add one when [showAddReport].
 */
@Composable
fun TrailReportTile(state: TrailReportTileState, isGuest: Boolean, showAddReport: Boolean, onClick: () -> Unit) {
    // clickable comes before the padding, so the padded area is tappable. onClick fires in every
    // state, including Loading and Error.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        // The when covers the sealed interface with no else, so a new state will not compile until
        // it is handled here. For a guest the report states draw nothing, so the tile can be empty
        // but still clickable.
        when (state) {
            TrailReportTileState.Loading -> CircularProgressIndicator()
            TrailReportTileState.Offline -> Text(stringResource(R.string.trail_reports_offline_message))
            TrailReportTileState.Error -> Text(stringResource(R.string.fq_trail_reports_error))
            TrailReportTileState.NoReports -> Text(stringResource(R.string.trail_reports_no_reports))
            TrailReportTileState.NoRecentInfo -> Text(stringResource(R.string.fq_trail_reports_no_recent))
            is TrailReportTileState.Clear -> if (!isGuest) LatestReport(BackcountryTrailStatus.ALL_CLEAR, state.latest)
            is TrailReportTileState.SomeIssues -> if (!isGuest) LatestReport(BackcountryTrailStatus.SOME_ISSUES, state.latest)
            is TrailReportTileState.Closed -> if (!isGuest) LatestReport(BackcountryTrailStatus.CLOSED, state.latest)
        }
        // The prompt depends only on showAddReport, not on the state or on guest status.
        if (showAddReport) Text(stringResource(R.string.add_trail_report))
    }
}

/**
 * Shows the status's string resource, then the observation day through toString when it is
 * present; otherwise only the status appears.
 */
@Composable
private fun LatestReport(status: BackcountryTrailStatus, latest: TrailReportBannerDisplayItem) {
    Text(stringResource(status.status))
    latest.observedOn?.let { Text(it.toString()) }
}
