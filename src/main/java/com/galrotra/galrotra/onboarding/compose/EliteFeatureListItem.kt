/*
 * Renders the shared comparison feature list with the elite flag set, built from a config that may
 * be null.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galrotra.galrotra.onboarding.data.ProgressivePlanComparisonConfig

class EliteFeatureListItem(private val config: ProgressivePlanComparisonConfig?) {

    @Composable
    fun invoke(item: LazyItemScope) {
        // A null config still reaches getPaywallFeatures; only the badge text becomes null.
        ProgressiveComparisonFeatureList(
            features = getPaywallFeatures(config),
            isElite = true,
            eliteText = config?.eliteBadgeText,
        )
    }
}
