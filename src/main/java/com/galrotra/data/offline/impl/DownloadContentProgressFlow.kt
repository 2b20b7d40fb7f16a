package com.galrotra.data.offline.impl

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.OfflineMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class is used to transform a [Flow] of [OfflineMap] into a flow of
 * progress fractions and bytes downloaded.
 * @param upstream The upstream flow of offline maps, null while no map exists
 */
internal class DownloadContentProgressFlow(
    private val upstream: Flow<OfflineMap?>,
) : Flow<Pair<Float, Bytes>> {
    /**
     * Each collect starts a new collection of the upstream flow and maps every value through a new
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<Pair<Float, Bytes>>) {
        upstream.collect(DownloadContentProgressCollector(collector))
    }
}
