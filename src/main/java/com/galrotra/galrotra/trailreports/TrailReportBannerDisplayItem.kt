package com.galrotra.galrotra.trailreports

import java.time.LocalDate

/** The latest report at the top of a trail's card: status, condition, tags, reopening and when it was seen. */
data class TrailReportBannerDisplayItem(
    val currentTrailStatus: TrailStatus?,
    val trailCondition: OverallTrailCondition?,
    val tags: List<ReportChipItem>,
    val expectedOpenDate: String?,
    val observedOn: LocalDate?,
    val maxAgeInDays: Int,
)
