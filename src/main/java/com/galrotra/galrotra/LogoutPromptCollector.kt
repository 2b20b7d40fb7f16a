package com.galrotra.galrotra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Collector that shows the refresh-account logout prompt when the flow emits true.
class LogoutPromptCollector(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
) : FlowCollector<Boolean> {
    /**
     * Only true shows the prompt; false is ignored, and each repeated true shows it again.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.showRefreshAccountLogoutPrompt()
        }
    }
}
