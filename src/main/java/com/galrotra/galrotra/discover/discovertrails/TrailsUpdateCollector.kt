/*
 * Turns any flow into a trail refresh: each emitted value is ignored, and each emission calls
 * updateTrails(false) on the held view model.
 */
package com.galrotra.galrotra.discover.discovertrails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

private class TrailsUpdateCollector<T : Any>(
    private val viewModel: DiscoverTrailsViewModel,
    private val scope: CoroutineScope
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        viewModel.updateTrails(false)
    }
}
