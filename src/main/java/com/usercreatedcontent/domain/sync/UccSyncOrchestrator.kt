/*
 * Declares a content sync. doSync runs one pass for a user over the given content types since
 * lastSyncDate and may call a completion callback. collectionSyncStatus publishes UccSyncStatus
 * values, and disableUccSyncWorkers turns off the workers.
 */
package com.usercreatedcontent.domain.sync

import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.datetime.Instant

/** Runs the download/upload sync of the user's content with the server. */
interface UccSyncOrchestrator {
    val collectionSyncStatus: SharedFlow<UccSyncStatus>

    fun disableUccSyncWorkers()

    suspend fun doSync(
        syncingUserId: String,
        typesToSync: List<ContentItemType>,
        collectionTypesToSync: String?,
        lastSyncDate: Instant,
        onSyncComplete: (suspend () -> Unit)?,
    )
}
