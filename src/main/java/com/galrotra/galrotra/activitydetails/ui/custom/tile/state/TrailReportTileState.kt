package com.galrotra.galrotra.activitydetails.ui.custom.tile.state

import com.galrotra.galrotra.trailreports.TrailReportBannerDisplayItem

/** What the activity details' trail report tile shows: the latest report's status, or why there is none. */
sealed interface TrailReportTileState {
    data object Loading : TrailReportTileState
    data object Offline : TrailReportTileState
    data object Error : TrailReportTileState
    data object NoReports : TrailReportTileState
    data object NoRecentInfo : TrailReportTileState

    /** The latest report found the trail all clear. */
    data class Clear(val latest: TrailReportBannerDisplayItem) : TrailReportTileState

    /** The latest report found some issues on the trail. */
    data class SomeIssues(val latest: TrailReportBannerDisplayItem) : TrailReportTileState

    /** The latest report found the trail closed. */
    data class Closed(val latest: TrailReportBannerDisplayItem) : TrailReportTileState
}
