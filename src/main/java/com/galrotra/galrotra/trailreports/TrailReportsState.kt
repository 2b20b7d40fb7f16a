/*
 * Holds the trail reports screen state as an immutable data class, and each with* method returns a
 * copy with only the relevant fields changed. Page results enter through withTrailReports, which
 * merges or replaces the report list and clears the loading, offline and error flags.
 * withTrailReportParams sets reportType and the entity fields. reportType then controls how
 * toDisplay and getLatestReportStringResource filter the reports, and the entity fields feed
 * getTrailDetails. withPhotos is the one method that also changes the item passed in, not only the
 * state.
 */
package com.galrotra.galrotra.trailreports

import com.galrotra.galrotra.trailreports.data.TrailReportModel
import com.galrotra.galrotra.trailreports.data.getReportTrailStatusResource
import com.galrotra.galrotra.trailreports.data.reportHasValidStatus
import com.galrotra.galrotra.trailreports.domain.TrailReportsPage
import com.galrotra.galrotra.trailreports.domain.model.TrailReportParams
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * reportType defaults to TRAIL, so status filtering is on until withTrailReportParams sets another
 * type.
 */
data class TrailReportsState(
    val trailReportBannerDisplay: TrailReportBannerDisplayItem? = null,
    val reports: ImmutableList<TrailReportModel> = persistentListOf(),
    val pageInfo: TrailReportsPage? = null,
    val isScreenLocked: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isLoadingReports: Boolean = false,
    val isOffline: Boolean = false,
    val hasError: Boolean = false,
    val selectedReport: TrailReportConditionReportDisplayItem? = null,
    val didExpandCardOnFirstSelection: Boolean = false,
    val reportType: ReportType = ReportType.TRAIL,
    val entityId: String? = null,
    val entityName: String? = null,
    val entityTypename: String? = null,
    val origin: TrailReportOrigin? = null,
) {

    fun toDisplay(): TrailReportsDisplay {
        // The banner is rebuilt from the unfiltered reports list, so for TRAIL it can come from a
        // report that the filtered reports list leaves out.
        return TrailReportsDisplay(
            reports = reports.toDisplay(reportType),
            banner = reports.toBannerDisplay(),
            showLoadingMore = isLoadingMore,
            isOffline = isOffline
        )
    }

    fun withTrailReports(
        result: TrailReportsPage,
        isBasicUser: Boolean,
        forceRefresh: Boolean
    ): TrailReportsState {
        // When appending, distinct relies on TrailReportModel equality and keeps the first
        // occurrence. For example, existing [A, B] plus page [B, C] gives [A, B, C].
        val updatedReports = if (forceRefresh) {
            result.reports  // Replace all reports on refresh/reset
        } else {
            (reports + result.reports).distinct()  // Append and deduplicate for pagination
        }
        // pageInfo always takes the latest page, and isScreenLocked is reset from isBasicUser on
        // every load.
        return copy(
            trailReportBannerDisplay = updatedReports.toBannerDisplay(),
            reports = updatedReports.toImmutableList(),
            pageInfo = result,
            isScreenLocked = isBasicUser,
            isLoadingMore = false,
            isLoadingReports = false,
            isOffline = false,
            hasError = false
        )
    }

    /**
     * Returns null when the list is empty or, for TRAIL, when no report passes
     * reportHasValidStatus.
     */
    fun getLatestReportStringResource(): Int? =
        if (reportType == ReportType.TRAIL) {
            reports.firstOrNull { reportHasValidStatus(it) }
                ?.let { getReportTrailStatusResource(it) }
        } else {
            reports.firstOrNull()?.let { getReportTrailStatusResource(it) }
        }

    fun withOfflineState(isOffline: Boolean): TrailReportsState {
        // Reports and pageInfo are kept, so cached content stays visible offline, and any error
        // flag is cleared.
        return copy(
            isLoadingMore = false,
            isLoadingReports = false,
            isOffline = isOffline,
            hasError = false
        )
    }

    fun withErrorState(hasError: Boolean): TrailReportsState {
        // Unlike withOfflineState, this leaves isOffline unchanged.
        return copy(
            isLoadingMore = false,
            isLoadingReports = false,
            hasError = hasError
        )
    }

    fun withTrailReportParams(params: TrailReportParams): TrailReportsState {
        return copy(
            reportType = params.report,
            entityId = params.richPlaceId,
            entityName = params.title,
            entityTypename = params.routeActivity
        )
    }

    fun withPhotos(report: TrailReportConditionReportDisplayItem, location: Int): TrailReportsState {
        // This mutates the caller's item before storing it, so the same instance seen elsewhere
        // also changes its selected photo.
        report.setSelectedPhoto(location)
        return copy(
            selectedReport = report,
        )
    }

    fun withExpandCardOnFirstTrailReportSelection(expandCard: Boolean): TrailReportsState {
        return copy(didExpandCardOnFirstSelection = expandCard)
    }

    fun withReportAndOrigin(report: TrailReportConditionReportDisplayItem, origin: TrailReportOrigin): TrailReportsState {
        return copy(selectedReport = report, origin = origin)
    }

    fun getTrailDetails(): TrailDetails {
        // A null entityId or entityName becomes an empty string, while entityTypename stays
        // nullable.
        return TrailDetails(entityId ?: "", entityName ?: "", entityTypename)
    }
}
