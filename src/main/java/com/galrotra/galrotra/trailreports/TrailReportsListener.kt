package com.galrotra.galrotra.trailreports

import com.galrotra.ui.analytics.PhotoViewed

/** What the trail reports list tells its host: paging, expanding, adding, deleting and its photos. */
interface TrailReportsListener {
    fun onEndOfReportsListReached()
    fun onDescriptionExpanded(id: String)
    fun onAddTrailReportFromListClicked()
    fun onDeleteReportFromListClicked(id: String)
    fun onReportContentClicked(report: TrailReportConditionReportDisplayItem)
    fun onPhotoViewerClosed()
    fun onPhotoClicked(report: TrailReportConditionReportDisplayItem, location: Int)
    fun onPhotoViewed(photoViewed: PhotoViewed)
}
