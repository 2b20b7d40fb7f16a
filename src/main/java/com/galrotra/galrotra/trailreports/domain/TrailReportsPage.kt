package com.galrotra.galrotra.trailreports.domain

import com.galrotra.galrotra.trailreports.data.TrailReportModel

/** One page of a trail's reports and where the next begins. */
data class TrailReportsPage(
    val reports: List<TrailReportModel>,
    val hasNextPage: Boolean,
    val nextCursor: String?,
)
