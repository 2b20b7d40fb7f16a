/*
 * Converts each offline map value into a pair of download fraction and current size, then forwards
 * it downstream. A reported 45 percent becomes 0.45f, and a null map becomes 0f with zero bytes.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.OfflineMap
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadContentProgressCollector(
    private val collector: FlowCollector<Pair<Float, Bytes>>,
) : FlowCollector<OfflineMap?> {
    override suspend fun emit(value: OfflineMap?) {
        val progress = value?.let { offlineMap ->
            offlineMap.download.percentageOfBytesDownloaded / 100f to offlineMap.download.currentSize
        } ?: (0f to Bytes.ZERO)
        collector.emit(progress)
    }
}
