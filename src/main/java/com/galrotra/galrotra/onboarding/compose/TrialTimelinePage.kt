package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.onboarding.data.OnboardingFooterWithButtonsState
import com.galrotra.galrotra.onboarding.data.SecondaryButtonConfig
import com.galrotra.galrotra.purchase.utils.getTimelineItems
import com.galrotra.supergraph.OnboardingResponseQuery

/**
 * Page shaped as a composable function, so it can be stored and invoked wherever a
 * composable lambda is expected.
 */
class TrialTimelinePage(
    private val isFooterVisible: Boolean,
    private val pageTimelineConfig: OnboardingResponseQuery.OnOnboardingTrialTimeline,
    private val commonButtonsState: OnboardingFooterWithButtonsState
) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        // Timeline items always use the vertical trial variant. Text aligns left only when the secondary
        // button sits upper left.
        OnboardingLazyPageContent(
            footerVisible = isFooterVisible,
            scrollableContent = {
                OnboardingTrialTimelineScreen(
                    pageData = pageTimelineConfig,
                    timelineItems = getTimelineItems(verticalTrialEnabled = true),
                    isLeftAlign = commonButtonsState.secondaryButtonConfig.position == SecondaryButtonConfig.Companion.SecondaryButtonPosition.UPPER_LEFT
                )
            }
        )
    }
}
