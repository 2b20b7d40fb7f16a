/*
 * Collects a boolean drawer-settings flow and passes each emitted value to a collector bound to
 * the activity.
 */
package com.galrotra.galrotra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class MainActivityDrawerSettingsCollecting(
    private val flow: Flow<Boolean>,
    private val activity: MainActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        flow.collect(MainActivityDrawerSettingsCollector(scope, activity))
    }
}
