package com.galrotra.galrotra.trailreports

/** Where a trail report was opened from, as analytics names it. */
enum class TrailReportOrigin(val origin: String) {
    ACTIVITY_DETAILS("activity_details"),
}
