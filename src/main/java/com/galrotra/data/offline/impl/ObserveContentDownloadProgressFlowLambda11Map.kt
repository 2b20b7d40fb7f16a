/*
 * Adapts a flow of nullable OfflineMap into a flow of OfflineContentState. Each emitted map goes
 * to the matching collector, which builds the state.
 */
package com.galrotra.data.offline.impl

import com.galrotra.data.offline.OfflineMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveContentDownloadProgressFlowLambda11Map(
    private val flow: Flow<OfflineMap?>,
) : Flow<OfflineContentState> {
    override suspend fun collect(collector: FlowCollector<OfflineContentState>) {
        flow.collect(ObserveContentDownloadProgressFlowLambda11MapCollector(collector))
    }
}
