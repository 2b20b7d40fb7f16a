/*
 * Updates the condition preview from the latest report once the initial data job completes,
 * successfully or not, or after the refresh job completes if one exists.
 */
package com.galrotra.galrotra.activitydetails.overview

/**
 * Sets up initial & refresh job completion hooks.
 */
class RefreshCompletionHandler(private val viewModel: ActivityDetailsOverviewViewModel) {
    suspend operator fun invoke(unit: Unit) {
        viewModel.initialDataJob?.invokeOnCompletion {
            viewModel.onInitialDataCompleted(it)
        }
    }

    private fun ActivityDetailsOverviewViewModel.onInitialDataCompleted(throwable: Throwable?) {
        // A non-null refresh job defers the update to its own completion hook.
        if (refreshDataJob == null || refreshDataJob?.invokeOnCompletion { onRefreshDataCompleted(it) } == null) {
            updateConditionPreviewWithLatestReport()
        }
    }

    private fun ActivityDetailsOverviewViewModel.onRefreshDataCompleted(throwable: Throwable?) {
        updateConditionPreviewWithLatestReport()
    }
}
