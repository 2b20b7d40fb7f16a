/*
 * Handles the end of a markup sync. The success flag is only logged, and the sync date is stamped
 * with now either way. It then starts uploading unsynced markups for the user without waiting for
 * or acting on the result.
 */
package com.galrotra.galrotra.sync

import com.galrotra.galrotra.markups.setMarkupSyncDate
import com.galrotra.galrotra.rxjava.safeSubscribeBy
import java.util.Date
import timber.log.Timber

class MarkupSyncCompletion(
    private val synchronizer: Synchronizer,
    private val userId: String
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        Timber.tag("MarkupSync").d("SyncCompleted success:${success}")
        setMarkupSyncDate(synchronizer.appContext, Date())
        synchronizer.markupSynchronizerV2.syncUnsyncedMarkups(userId).safeSubscribeBy(onComplete = NoOpCompletion)
    }
}
