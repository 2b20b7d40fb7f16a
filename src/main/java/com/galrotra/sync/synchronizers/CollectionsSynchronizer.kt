/*
 * Contract for synchronizing collections of a given type and reporting a status.
 */
package com.galrotra.sync.synchronizers

import com.usercreatedcontent.domain.sync.UccSyncStatus

interface CollectionsSynchronizer {
    suspend fun synchronizeCollections(type: String): UccSyncStatus
}
