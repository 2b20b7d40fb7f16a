/*
 * Wraps the product comparison onboarding screen in an object that acts as a composable lambda,
 * placing it inside scrollable page content that reserves footer space only when isFooterVisible
 * is true.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.onboarding.data.OnboardingFooterWithButtonsState
import com.galrotra.galrotra.onboarding.data.SecondaryButtonConfig
import com.galrotra.supergraph.OnboardingResponseQuery

class ComparisonChartPage(
    private val isFooterVisible: Boolean,
    private val pageComparisonConfig: OnboardingResponseQuery.OnOnboardingComparisonChart,
    private val commonButtonsState: OnboardingFooterWithButtonsState
) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        // Left alignment is true only when the secondary button position is UPPER_LEFT, and any
        // other position passes false.
        OnboardingScrollablePageContent(
            showFooterSpace = isFooterVisible,
            content = {
                OnboardingProductComparisonScreen(
                    pageData = pageComparisonConfig,
                    isLeftAlign = commonButtonsState.secondaryButtonConfig.position == SecondaryButtonConfig.Companion.SecondaryButtonPosition.UPPER_LEFT
                )
            },
        )
    }
}
