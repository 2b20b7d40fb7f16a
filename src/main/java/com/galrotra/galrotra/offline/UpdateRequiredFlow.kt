/*
 * Adapts a flow of offline map lists into a Boolean flow that says, for each emitted list, whether
 * any map requires an update.
 */
package com.galrotra.galrotra.offline

import com.galrotra.data.offline.OfflineMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateRequiredFlow(val source: Flow<List<OfflineMap>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(AnyUpdateRequiredCollector(collector))
    }
}
