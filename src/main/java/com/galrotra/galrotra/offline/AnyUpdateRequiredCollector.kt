/*
 * Turns each emitted list of offline maps into true when any download is UPDATE_REQUIRED; an empty
 * list gives false.
 */
package com.galrotra.galrotra.offline

import com.galrotra.data.offline.OfflineMap
import kotlinx.coroutines.flow.FlowCollector

class AnyUpdateRequiredCollector(val collector: FlowCollector<Boolean>) :
    FlowCollector<List<OfflineMap>> {
    override suspend fun emit(value: List<OfflineMap>) {
        collector.emit(value.any { it.download.state == OfflineMap.Download.State.UPDATE_REQUIRED })
    }
}
