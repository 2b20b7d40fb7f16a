/*
 * Passes every state to the wrapped collector unchanged, with no filtering or mapping.
 */
package com.galrotra.fish.lakefinder.root

import kotlinx.coroutines.flow.FlowCollector

internal class LoadDataStateCollector(
    private val collector: FlowCollector<LakeFinderState>,
) : FlowCollector<LakeFinderState> {
    override suspend fun emit(value: LakeFinderState) {
        // Returns only once the downstream collector has handled the state.
        collector.emit(value = value)
    }
}
