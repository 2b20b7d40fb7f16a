/*
 * Sends the user's offline content flow through throttleLatest with a 500 ms window into this
 * collector, suspending in emitAll until the source completes.
 */
package com.galrotra.galrotra.offline

import com.galrotra.core.coroutines.throttleLatest
import com.galrotra.data.offline.offlinecontent.OfflineContent
import com.galrotra.identity.domain.User
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.time.Duration.Companion.milliseconds

suspend fun FlowCollector<List<OfflineContent>>.throttledOfflineContent(
    user: User,
    model: OfflineMapsViewModel
) = model.offlineContentRepository.getOfflineContentFlow(user.userId).throttleLatest(500.milliseconds).let { emitAll(it) }
