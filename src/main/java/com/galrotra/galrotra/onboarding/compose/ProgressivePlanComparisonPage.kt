/*
 * Exposes the progressive plan comparison screen as an object that can be stored and invoked as a
 * composable lambda.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.onboarding.data.ProgressivePlanComparisonConfig

/**
 * Renders the progressive plan comparison purely from its config.
 */
class ProgressivePlanComparisonPage(private val progressivePlanComparisonConfig: ProgressivePlanComparisonConfig) :
    @Composable
    () -> Unit {
    /**
     * Keeps no state, so each call renders from the same config.
     */
    @Composable
    override fun invoke() {
        OnboardingProgressivePlanComparisonUI(
            progressivePlanComparisonConfig = progressivePlanComparisonConfig
        )
    }
}
