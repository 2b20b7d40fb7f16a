/*
 * Renders the shared comparison feature list with the elite flag cleared, using the same
 * getPaywallFeatures call as the elite item.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galrotra.galrotra.onboarding.data.ProgressivePlanComparisonConfig

class PremiumFeatureListItem(private val config: ProgressivePlanComparisonConfig?) {

    @Composable
    fun invoke(item: LazyItemScope) {
        // The elite badge text is still passed, so the list receives it even in the premium view.
        ProgressiveComparisonFeatureList(
            features = getPaywallFeatures(config),
            isElite = false,
            eliteText = config?.eliteBadgeText,
        )
    }
}
