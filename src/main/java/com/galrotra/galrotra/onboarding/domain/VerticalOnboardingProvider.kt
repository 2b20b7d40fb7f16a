package com.galrotra.galrotra.onboarding.domain

import com.galrotra.galrotra.onboarding.data.OnboardingBackgroundConfig

/**
 * Interface defining vertical-specific behaviors and configurations for Onboarding.
 */
interface VerticalOnboardingProvider {
    /**
     * Configuration for the background layers of the Activity Selector screen.
     */
    fun getActivitySelectorBackgroundConfig(): OnboardingBackgroundConfig
}
