/*
 * Finishes a UCC sync for a user: it logs the event, stamps the markup sync date with now, then
 * suspends while the wrapper repository refreshes the visible markups.
 */
package com.galrotra.galrotra.sync

import com.galrotra.core.log.Log
import com.galrotra.galrotra.markups.setMarkupSyncDate
import java.util.Date

class UccSyncWork(private val userId: String, private val synchronizer: Synchronizer) {
    suspend operator fun invoke() {
        Log.d("UCC Sync completed for user: $userId", tag = "UccSync")
        setMarkupSyncDate(synchronizer.appContext, Date())
        synchronizer.wrapperMarkupRepository.refreshVisibleMarkups()
    }
}
