package com.galrotra.galrotra.onboarding.compose

import com.galrotra.supergraph.OnboardingResponseQuery

/**
 * Consolidated UI state for the onboarding feature selector screen.
 * Holds configuration, data, and user interaction state in a single object.
 */
data class OnboardingServerDrivenSelectorState(
    val serverConfig: OnboardingResponseQuery.OnOnboardingSelection?,
    val selectorFeatures: List<OnboardingSelectorFeature>,
    val selectedFeatures: Set<OnboardingResponseQuery.Feature>,
    val hasBackgroundImage: Boolean,
    val currentPageNumber: Int = 1,
    val useBlackBackground: Boolean = false
)
