/*
 * Contract for downloading a user's markups for chosen content item types since an optional last
 * sync date. Per-type results and overall completion are reported through suspend callbacks.
 */
package com.galrotra.sync.synchronizers

import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import kotlinx.datetime.Instant

interface MarkupSynchronizer {
    suspend fun downloadMarkups(
        userId: String,
        typesToSync: List<ContentItemType>,
        lastSyncDate: Instant?,
        onTypeSyncComplete: suspend (ContentItemType) -> Unit,
        onTypeSyncError: suspend (ContentItemType, Throwable) -> Unit,
        onSyncComplete: suspend () -> Unit,
    )
}
