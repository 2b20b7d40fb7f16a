/*
 * Provides the list-level conversions that TrailReportsState uses: report models to display items
 * and a banner, and loosely typed lists to condition enums or photo URL lists.
 */
package com.galrotra.galrotra.trailreports

import com.galrotra.galrotra.trailreports.data.TrailReportModel
import com.galrotra.galrotra.trailreports.data.reportHasValidStatus
import com.galrotra.galrotra.trailreports.data.toBannerDisplay
import com.galrotra.galrotra.trailreports.data.toDisplay
import com.galrotra.supergraph.type.BackcountryTrailObstruction
import com.galrotra.supergraph.type.WaterSources

/** Model and display extensions of the [TrailReportsState] */

fun initialTrailReportsState(): TrailReportsState {
    return TrailReportsState()
}

fun List<TrailReportModel>.toDisplay(reportType: ReportType): List<TrailReportConditionReportDisplayItem> {

    return if (reportType == ReportType.TRAIL) {
        // Only TRAIL reports are filtered by status; every other type shows all reports.
        this.filter { reportHasValidStatus(it) }.map { it.toDisplay() }
    } else {
        this.map { it.toDisplay() }
    }
}

fun List<TrailReportModel>.toBannerDisplay(): TrailReportBannerDisplayItem? {
    // Returns null for an empty list.
    return this.firstOrNull()?.toBannerDisplay()
}

fun List<*>?.trailObstructionsToTrailConditions(): List<BackcountryTrailCondition> {
    // This is all-or-nothing. A null list, or any element that is not a
    // BackcountryTrailObstruction, gives an empty list; for example, three items with one string
    // give []. Names with no matching condition are dropped.
    return this?.filterIsInstance<BackcountryTrailObstruction>()?.takeIf { it.size == this.size }
        ?.mapNotNull { BackcountryTrailCondition.safeValueFromString(it.name) } ?: listOf()
}

fun List<*>?.waterSourcesToTrailConditions(): List<WaterSource> {
    // Same all-or-nothing rule as trailObstructionsToTrailConditions, applied to WaterSources.
    return this?.filterIsInstance<WaterSources>()?.takeIf { it.size == this.size }
        ?.mapNotNull { WaterSource.safeValueFromString(it.name) } ?: listOf()
}


fun List<ReportPhoto>?.urlList(): List<String>? {
    // A null list yields null, not an empty list.
    return this?.map {
        it.url
    }
}

fun List<ReportPhoto>?.thumbnails(): List<String>? {
    return this?.map {
        it.getThumbnailPhotoUrl()
    }
}
