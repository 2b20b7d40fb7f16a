/*
 * Forwards each emitted Boolean straight to the activity's resetToolbar, with no filtering or
 * deduplication.
 */
package com.galrotra.galrotra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ToolbarResetCollector(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.resetToolbar(value)
    }
}
