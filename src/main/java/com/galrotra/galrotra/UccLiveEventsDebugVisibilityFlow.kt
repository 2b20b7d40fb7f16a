package com.galrotra.galrotra

import com.galrotra.hunt.uccliveevents.presentation.state.UCCLiveEventsDebugSheetUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the UCC Live Events debug sheet state to its visibility flag, consumed by
 * [UccLiveEventsDebugCollector].
 */
class UccLiveEventsDebugVisibilityFlow(
    private val task: Flow<UCCLiveEventsDebugSheetUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every state emits its flag, including repeats; no deduplication happens here.
        task.collect { state ->
            collector.emit(state.isVisible)
        }
    }
}
