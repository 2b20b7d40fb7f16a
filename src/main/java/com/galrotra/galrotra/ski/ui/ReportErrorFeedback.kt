/*
 * Starts error-report feedback for a query card in three steps: record the launch in analytics,
 * pass the report's layer infos and query point to the activity's query card listener, then tell
 * the screen view model.
 */
package com.galrotra.galrotra.ski.ui

import androidx.appcompat.app.AppCompatActivity
import com.galrotra.galrotra.featurequery.ProvidesQueryCardInteractionListener
import com.galrotra.galrotra.featurequery.reporterror.model.ReportErrorParams
import com.galrotra.galrotra.ski.ui.analytics.SkiTourDetailsAnalyticsViewModel

internal fun reportErrorFeedback(
    analyticsViewModel: SkiTourDetailsAnalyticsViewModel,
    activity: AppCompatActivity,
    reportErrorParams: ReportErrorParams,
    viewModel: SkiTourDetailsViewModel,
) {
    analyticsViewModel.onFeedbackLaunched()
    (activity as? ProvidesQueryCardInteractionListener)
        ?.provideQueryCardInteractionListener()
        ?.onReportError(
            layerInfos = reportErrorParams.layerInfoList,
            point = reportErrorParams.queryPoint,
        )
    viewModel.onFeedbackLaunched()
}
