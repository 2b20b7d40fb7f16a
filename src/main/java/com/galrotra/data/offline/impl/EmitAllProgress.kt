package com.galrotra.data.offline.impl

import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDatabaseModel
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Combines the [OfflineContentProgress] states of all managed offline content associations.
 * If there are no associations, emits an empty map. Otherwise combines download progress flows
 * for each association into a single map keyed by content ID.
 */
internal suspend fun DefaultOfflineContentRepository.emitAllProgress(
    associations: List<OfflineContentAssociationDatabaseModel>,
    userId: String,
): Flow<Map<String, OfflineContentProgress>> = if (associations.isEmpty()) {
    // combine over an empty list would never emit, so a single empty map is emitted instead.
    flowOf(emptyMap())
} else {
    // Nothing is emitted until every association's flow has emitted once. Contents without progress
    // yet are left out; toMap keeps the last pair for a repeated contentId.
    associations.map { association ->
        observeContentDownloadProgressFlow(
            contentId = association.contentId,
            userId = userId,
        ).map { progress -> association.contentId to progress }
    }.let { flows ->
        combine(flows) { progressPairs -> progressPairs.mapNotNull { (contentId, progress) -> progress?.let { contentId to it } }.toMap() }
    }
}
