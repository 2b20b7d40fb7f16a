/*
 * Updates the fragment's CTA buttons from each subscription and CTA-state pair built by
 * combineCtaState.
 */
package com.galrotra.galrotra.bottomnavigation

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.model.MapCTAModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CtaButtonsCollector<T>(
    val scope: CoroutineScope,
    val fragment: BottomNavigationFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Emissions with a null subscription are dropped, so the buttons stay as they were until a
        // subscription arrives.
        value.let {
            (it as Pair<Subscription?, Triple<Boolean, MapCTAModel, Boolean>>).let { (subscription, ctaState) ->
                subscription?.let {
                    // Position decides the mapping, so combineCtaState's showBasemap lands in
                    // showCtaButton.
                    val (showCtaButton, ctaFeatures, showAddCatchButton) = ctaState
                    fragment.updateCTAButtons(
                        subscription,
                        showCtaButton,
                        ctaFeatures,
                        showAddCatchButton,
                    )
                }
            }
        }
    }
}
