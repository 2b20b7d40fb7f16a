/*
 * Exposes a flow of OfflineContentState as a flow of nullable OfflineContentProgress. Collecting
 * it collects the source and passes each value through the matching collector, which does the
 * conversion.
 */
package com.galrotra.data.offline.impl

import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveContentDownloadProgressFlowLambda11Lambda10Map(
    private val flow: Flow<OfflineContentState>,
) : Flow<OfflineContentProgress?> {
    override suspend fun collect(collector: FlowCollector<OfflineContentProgress?>) {
        flow.collect(ObserveContentDownloadProgressFlowLambda11Lambda10MapCollector(collector))
    }
}
