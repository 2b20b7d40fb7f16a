/*
 * Declares a retry wrapper for suspending requests, plus a resettable bad-connectivity flag that
 * observers can collect.
 */
package com.galrotra.locationsharing.impl.retrypolicy.graphql

import kotlinx.coroutines.flow.StateFlow

internal interface LocationSharingGraphQLRetryPolicy {
    val badConnectivityThresholdReached: StateFlow<Boolean>
    fun resetBadConnectivityState()
    suspend fun <T> retry(block: suspend () -> T): T
}
