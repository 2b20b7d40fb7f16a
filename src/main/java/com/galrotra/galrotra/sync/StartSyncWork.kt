/*
 * Queues subscription and collection work on the synchronizer. Any throwable that gets past
 * CoroutineUtils.rethrowIfCancelled is logged and not rethrown.
 */
package com.galrotra.galrotra.sync

import com.galrotra.common.utils.CoroutineUtils
import timber.log.Timber

class StartSyncWork(
    private val synchronizer: Synchronizer
) {
    operator fun invoke() {
        try {
            synchronizer.enqueueUserSubscriptionAndCollectionWork()
        } catch (t: Throwable) {
            CoroutineUtils.rethrowIfCancelled(t)
            Timber.e(t)
        }
    }
}
