/*
 * Converts each OfflineContentState into an OfflineContentProgress for the downstream collector,
 * or emits null when the state carries no progress.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveContentDownloadProgressFlowLambda11Lambda10MapCollector<T>(
    private val collector: FlowCollector<OfflineContentProgress?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The saved-query part is fixed at 1F. For example, a state with progress 0.4 and no map
        // size emits offlineMapProgress 0.4 with downloadedMapSize Bytes.ZERO.
        collector.emit(
            (value as OfflineContentState).progress?.let { progress ->
                OfflineContentProgress(
                    savedQueryProgress = 1F,
                    offlineMapProgress = progress,
                    downloadedMapSize = value.downloadedMapSize ?: Bytes.ZERO,
                    error = value.error,
                )
            },
        )
    }
}
