/*
 * Renders one pager page by looking up the plan at index page in tabs, which must be in range, and
 * drawing the matching Premium or Elite comparison UI from config.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.galrotra.galrotra.onboarding.data.ProgressivePlanComparisonConfig

@Composable
internal fun HorizontalPagerItem(
    tabs: List<Plan>,
    config: ProgressivePlanComparisonConfig,
    pagerScope: PagerScope,
    page: Int
) {
    when (tabs[page]) {
        Plan.Premium -> OnboardingProgressivePlanComparisonPremiumUI(config)
        Plan.Elite -> OnboardingProgressivePlanComparisonEliteUI(config)
    }
}
