/*
 * Provides a TrailReportsListener whose every callback does nothing, so code that needs one can
 * render the trail report list without reacting to any event.
 */
@file:JvmName("TrailReportsListenerKt")

package com.galrotra.galrotra.trailreports

import com.galrotra.ui.analytics.PhotoViewed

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
