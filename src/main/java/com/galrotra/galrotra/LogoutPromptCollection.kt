/*
 * Collects a Boolean flow with a new LogoutPromptCollector, which shows the refresh-account logout
 * prompt on each true value.
 */
package com.galrotra.galrotra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Collects the flow into a LogoutPromptCollector.
class LogoutPromptCollection(
    private val flow: Flow<Boolean>,
    private val activity: MainActivity,
) {
    suspend fun collectIn(scope: CoroutineScope) {
        // Suspends until the flow ends or the scope is cancelled.
        flow.collect(LogoutPromptCollector(scope, activity))
    }
}
