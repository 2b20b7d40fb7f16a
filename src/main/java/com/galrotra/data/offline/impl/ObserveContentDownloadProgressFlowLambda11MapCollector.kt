/*
 * Turns each nullable OfflineMap into an OfflineContentState for the downstream collector.
 * Progress comes from the download percentage, an error is set only for a failed download, and the
 * size is the download's current size.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.network.ApiException
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveContentDownloadProgressFlowLambda11MapCollector<T>(
    private val collector: FlowCollector<OfflineContentState>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null map, or a map without a download, yields null progress, null error and null size;
        // a percentage of 75 becomes progress 0.75.
        val map = value as OfflineMap?
        collector.emit(
            OfflineContentState(
                progress = map?.download?.let { it.percentageOfBytesDownloaded / 100f },
                error = if (map?.download?.state == OfflineMap.Download.State.FAILED) {
                    OfflineContentProgress.Error.Unexpected(ApiException("Offline map download failed"))
                } else {
                    // Any state other than FAILED, or a missing download, leaves the error null.
                    null
                },
                downloadedMapSize = map?.download?.currentSize,
            ),
        )
    }
}
