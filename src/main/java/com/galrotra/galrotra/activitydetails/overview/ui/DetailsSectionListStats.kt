/*
 * Renders the details list stats group from the overview state's offline content, which is passed
 * through unchanged.
 */
package com.galrotra.galrotra.activitydetails.overview.ui

import androidx.compose.runtime.Composable

import com.galrotra.galrotra.activitydetails.overview.state.ActivityDetailsOverviewState

class DetailsSectionListStats(
    private val state: ActivityDetailsOverviewState
) {
    @Composable
    fun invoke() {
        DetailsListStatsGroup(
            content = state.offlineContent
        )
    }
}
