/*
 * Turns a content item's query-association list into a progress flow and forwards it to the
 * collector. With no associations, the offline map state alone is used. Otherwise, saved-query
 * progress is combined with the map state.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentQueryAssociationDatabaseModel
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal class OfflineMapProgressLatestTransform(
    private val offlineMapProgressFlow: Flow<OfflineContentState>,
    private val repository: DefaultOfflineContentRepository,
) {
    suspend operator fun invoke(
        collector: FlowCollector<OfflineContentProgress?>,
        list: List<OfflineContentQueryAssociationDatabaseModel>,
    ) {
        val flow = if (list.isEmpty()) {
            // Both figures take the map's own progress, so a state progress of 0.4 gives (0.4,
            // 0.4). A missing progress becomes 0, and a missing size becomes Bytes.ZERO.
            offlineMapProgressFlow.map {
                OfflineContentProgress(
                    it.progress ?: 0f,
                    it.progress ?: 0f,
                    it.downloadedMapSize ?: Bytes.ZERO,
                    error = it.error,
                )
            }
        } else {
            // The query state is a and the map state is b, so a map state without progress emits
            // null. The combined flow emits only after both sources have emitted once.
            repository.savedQueryProgressFlow(list).combine(
                offlineMapProgressFlow,
                CombineOfflineContentStateProgress::invoke,
            )
        }
        collector.emitAll(flow)
    }
}
