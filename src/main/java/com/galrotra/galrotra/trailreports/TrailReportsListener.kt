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

/*
 * Provides a TrailReportsListener whose every callback does nothing, so code that needs one can
 * render the trail report list without reacting to any event.
 */
val previewTrailReportsListener = object : TrailReportsListener {
    override fun onEndOfReportsListReached() {}
    override fun onDescriptionExpanded(id: String) {}
    override fun onAddTrailReportFromListClicked() {}
    override fun onDeleteReportFromListClicked(id: String) {}
    override fun onReportContentClicked(report: TrailReportConditionReportDisplayItem) {}
    override fun onPhotoViewerClosed() {}
    override fun onPhotoClicked(report: TrailReportConditionReportDisplayItem, location: Int) {}
    override fun onPhotoViewed(photoViewed: PhotoViewed) {}
}
