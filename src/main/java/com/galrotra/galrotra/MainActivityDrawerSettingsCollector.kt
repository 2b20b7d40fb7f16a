/*
 * Performs a back press on the activity whenever the drawer-settings flow emits true.
 */
package com.galrotra.galrotra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class MainActivityDrawerSettingsCollector<T>(
    private val scope: CoroutineScope,
    private val activity: MainActivity
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null and false both fall through, so only true navigates back.
        if (value as Boolean? == true) {
            activity.onBackPressed()
        }
    }
}
