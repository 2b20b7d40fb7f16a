/*
 * Suspends while the scroll animates, so callers must run it from a coroutine.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState

import com.galrotra.galrotra.onboarding.viewmodels.OnboardingViewModel

/**
 * Move the pager to the given page if it exists; otherwise dismiss onboarding.
 */
internal suspend fun advanceOnboardingPage(
    currentPage: Int,
    pagerState: PagerState,
    onboardingViewModel: OnboardingViewModel,
) {
    // pageCount - 1 is the last valid index: with 4 pages, currentPage 4 dismisses onboarding and
    // currentPage 3 scrolls.
    if (currentPage > pagerState.pageCount - 1) {
        onboardingViewModel.dismissOnboarding()
    } else {
        // A damping ratio of 1.00f stops the scroll without overshoot, and the stiffness of 400f
        // sets how fast it settles.
        pagerState.animateScrollToPage(
            page = currentPage,
            animationSpec = spring(dampingRatio = 1.00f, stiffness = 400f),
        )
    }
}
