/*
 * Runs as a suspending block given a CoroutineScope; after the delay it flags the elevation data
 * as timed out and pushes a rebuilt quick stats list into the shared flow.
 */
package com.galrotra.galrotra.markups.line

import com.galrotra.galrotra.markups.details.QuickStatListItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

// Marks the elevation data as timed out after 10 seconds and publishes refreshed quick stats.
class ElevationDataTimeout(
    private val viewModel: CreateEditLineViewModel,
    private val flow: MutableStateFlow<List<QuickStatListItem>>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(10_000)
        // The flag is set first, so the value passed into refreshQuickStats below is already true.
        viewModel.timedOutElevationData = true
        // A MutableStateFlow emit replaces the value without suspending; a list equal to the
        // current one reaches no collector.
        flow.emit(
            viewModel.refreshQuickStats(
                false,
                viewModel.timedOutElevationData
            )
        )
    }
}
