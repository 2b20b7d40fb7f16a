/*
 * Combines an array of per-content progress flows into one flow of maps through the coroutines
 * library's internal combine, which is why the visibility checks are suppressed. The first map is
 * emitted only after every source has emitted once. After that, each new value from any source
 * produces a new map built from the latest pair of every source. An empty array emits nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.galrotra.data.offline.impl

import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

internal class ObserveAllContentDownloadProgressCombinedFlow(
    private val flowArray: Array<Flow<Pair<String, OfflineContentProgress?>>>,
) : Flow<Map<String, OfflineContentProgress>> {
    override suspend fun collect(collector: FlowCollector<Map<String, OfflineContentProgress>>) {
        collector.combineInternal(
            flows = flowArray,
            arrayFactory = { arrayOfNulls(flowArray.size) },
            transform = ObserveAllContentDownloadProgressCombineTransform()::invoke,
        )
    }
}
