/*
 * Passes each map motion state the flow emits to the view model's handleMapMotion, one at a time
 * and in the order they arrive.
 */
package com.galrotra.galrotra.discover.discovertrails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class MapMotionCollector(
    private val scope: CoroutineScope,
    private val viewModel: DiscoverTrailsViewModel
): FlowCollector<DiscoverTrailsViewModel.MapMotionState> {
    override suspend fun emit(value: DiscoverTrailsViewModel.MapMotionState) {
        viewModel.handleMapMotion(value)
    }
}
