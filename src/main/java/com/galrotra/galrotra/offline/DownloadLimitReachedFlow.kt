/*
 * Emits whether the user's download limit is reached, recomputed each time the max-downloads flow
 * or the non-null offline map list emits; nothing is emitted until both have emitted once.
 */
package com.galrotra.galrotra.offline

import com.galrotra.identity.domain.User
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull

suspend fun FlowCollector<Boolean>.downloadLimitReached(
    user: User,
    model: OfflineMapsViewModel
) = combine(
    model.offlineMapRepository.getMaxDownloadsFlow(user.userId),
    model.offlineMapsFlow.filterNotNull()
) { maxDownloads, offlineMaps ->
    isDownloadLimitReached(maxDownloads, offlineMaps)
}.let {
    emitAll(it)
}
