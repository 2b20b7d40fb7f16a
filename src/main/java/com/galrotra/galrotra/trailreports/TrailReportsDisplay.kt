/*
 * Bundles the report items, optional banner, and loading and offline flags for one render.
 */
package com.galrotra.galrotra.trailreports

data class TrailReportsDisplay(
    val reports: List<TrailReportConditionReportDisplayItem>,
    val banner: TrailReportBannerDisplayItem?,
    val showLoadingMore: Boolean,
    val isOffline: Boolean,
)
