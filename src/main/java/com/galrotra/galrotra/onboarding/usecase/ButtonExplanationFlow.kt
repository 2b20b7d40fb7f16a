/*
 * Wraps an auto-subscribe state flow as a Flow of explanation strings. Each call to collect
 * subscribes to the source again and sends every state through ButtonExplanationCollector into the
 * caller's collector.
 */
package com.galrotra.galrotra.onboarding.usecase

import com.galrotra.galrotra.purchase.ui.viewmodel.AutoSubscribeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ButtonExplanationFlow(
    private val flow: Flow<AutoSubscribeState>,
    private val buttonStateUseCase: OnboardingButtonStateUseCase
): Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(
            ButtonExplanationCollector(
                collector = collector,
                buttonStateUseCase = buttonStateUseCase
            )
        )
    }
}
