package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.galrotra.galrotra.onboarding.data.ProgressivePlanComparisonConfig

/**
 * Renders the progressive plan comparison purely from its config. The composer and int arguments
 * go unused.
 */
class ProgressivePlanComparisonPage(private val progressivePlanComparisonConfig: ProgressivePlanComparisonConfig) :
    @Composable
    Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, i: Int) {
        OnboardingProgressivePlanComparisonUI(
            progressivePlanComparisonConfig = progressivePlanComparisonConfig
        )
    }
}
