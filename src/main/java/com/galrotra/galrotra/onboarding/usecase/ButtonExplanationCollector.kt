/*
 * Turns auto-subscribe states into button explanation text. For each state it takes the first
 * store info of the selected product and asks the button-state use case for an explanation built
 * from that info's price and term.
 */
package com.galrotra.galrotra.onboarding.usecase

import com.galrotra.galrotra.purchase.ui.viewmodel.AutoSubscribeState
import kotlinx.coroutines.flow.FlowCollector

class ButtonExplanationCollector(
    private val collector: FlowCollector<String?>,
    private val buttonStateUseCase: OnboardingButtonStateUseCase
): FlowCollector<AutoSubscribeState> {
    override suspend fun emit(value: AutoSubscribeState) {
        // Each state produces exactly one emission. It is null when there is no selected product,
        // no store infos, or an empty store-info list.
        collector.emit(
            value.selectedProduct
                ?.storeInfos
                ?.firstOrNull()
                ?.let { info ->
                    buttonStateUseCase.getButtonExplanation(
                        price = info.price,
                        term = info.term
                    )
                }
        )
    }
}
