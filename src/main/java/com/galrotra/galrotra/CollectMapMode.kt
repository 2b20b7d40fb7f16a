/*
 * Starts collecting the discover map mode for each non-null trigger value.
 */
package com.galrotra.galrotra

import kotlinx.coroutines.flow.FlowCollector

private class CollectMapMode(private val activity: MainActivity) : FlowCollector<Unit?> {
    override suspend fun emit(value: Unit?) {
        if (value == null) return

        // emit suspends until this inner collection ends.
        activity.discoverViewModel.mapMode.collect(MapModeCollector(activity))
    }
}
