/*
 * Wraps the stored last-shown timestamp flow so that each collection maps its values through
 * RequiredUpdatesStateCollector, so it only ever emits Some states.
 */
package com.galrotra.galrotra.offline

import com.galrotra.galrotra.offline.ui.RequiredUpdatesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequiredUpdatesStateFlow(val flow: Flow<Long?>, val model: OfflineMapsViewModel) :
    Flow<RequiredUpdatesState.Some> {
    override suspend fun collect(collector: FlowCollector<RequiredUpdatesState.Some>) {
        flow.collect(RequiredUpdatesStateCollector(collector, model))
    }
}
