/*
 * Turns the latest content-id and progress pairs into a map keyed by content id and emits that map
 * to the collector.
 */
package com.galrotra.data.offline.impl

import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveAllContentDownloadProgressCombineTransform {

    // Entries without progress are left out of the emitted map.
    suspend operator fun invoke(
        collector: FlowCollector<Map<String, OfflineContentProgress>>,
        pairs: Array<Pair<String, OfflineContentProgress?>>,
    ) {
        // toMap keeps the last pair for a repeated id, so [("x", p1), ("x", p2)] becomes {"x":
        // p2}.
        val result = pairs.mapNotNull { (assetId, progress) ->
            progress?.let { assetId to it }
        }.toMap()
        collector.emit(result)
    }
}
