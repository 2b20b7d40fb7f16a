/*
 * Mirrors the voice navigation preference into the view model state. Each emission logs the
 * matching enabled or disabled analytics event and stores the resulting flag.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class VoiceNavigationCollector(
    private val scope: CoroutineScope,
    private val viewModel: OnXNavigationViewModel,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // Null counts as false, so only an explicit true turns voice on.
        val isVoiceEnabled = value == true
        viewModel._state.update { state ->
            if (isVoiceEnabled) viewModel.navigationAnalytics.voiceNavigationEnabled() else viewModel.navigationAnalytics.voiceNavigationDisabled()
            state.copy(
                voiceNavigationEnabled = isVoiceEnabled,
            )
        }
    }
}
