/*
 * Turns each stored last-shown time, in epoch milliseconds, into a Some state whose flag says
 * whether the warning should be shown now.
 */
package com.galrotra.galrotra.offline

import com.galrotra.galrotra.offline.ui.RequiredUpdatesState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Instant

class RequiredUpdatesStateCollector(
    val collector: FlowCollector<RequiredUpdatesState.Some>,
    val model: OfflineMapsViewModel
) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        val now = model.clock.now()
        val lastShown = value?.let { Instant.fromEpochMilliseconds(it) }
        // The warning shows if it was never shown or if at least the frequency has passed: with a
        // 24-hour frequency, a stamp 25 hours old gives true and one 23 hours old gives false.
        val showWarning =
            lastShown == null || now - lastShown >= OfflineMapsViewModel.REQUIRED_UPDATES_WARNING_FREQUENCY
        collector.emit(RequiredUpdatesState.Some(showWarning))
    }
}
