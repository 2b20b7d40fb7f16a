package com.galrotra.galrotra.trailreports

/** Where a trail report was opened from. */
enum class TrailReportOrigin
