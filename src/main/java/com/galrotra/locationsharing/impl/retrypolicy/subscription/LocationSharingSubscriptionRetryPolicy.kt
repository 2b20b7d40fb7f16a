package com.galrotra.locationsharing.impl.retrypolicy.subscription

import kotlinx.coroutines.flow.StateFlow

/**
 * The responsibilities of the subscription retry policy are as follow:
 *
 * 1. Determine if we need to retry
 * 2. If we do need to retry, handle waiting for the specified delay before retrying
 * 3. Keep a consistent count of the retry count/attempt
 * 4. Reset the count/attempt when we are successful
 * 5. Handle heartbeat failures as high priority failures when we do need to retry
 */
internal interface LocationSharingSubscriptionRetryPolicy {
    /**
     * Failures counted since the last reset. Timeouts and resetRetryCount set it back to 0.
     */
    val retryCount: Int
    val badConnectivityThresholdReached: StateFlow<Boolean>
    /**
     * May suspend for the retry delay before returning true.
     */
    suspend fun shouldRetry(throwable: Throwable): Boolean
    fun resetRetryCount()
}
