/*
 * Supplies the backcountry vertical's Activity Selector background config, built from null and the
 * dark blue topo drawable.
 */
package com.galrotra.galrotra.onboarding.domain

import com.galrotra.galrotra.R
import com.galrotra.galrotra.onboarding.data.OnboardingBackgroundConfig

/**
 * Backcountry implementation of [VerticalOnboardingProvider].
 */
class BackcountryOnboardingProvider : VerticalOnboardingProvider {
    /**
     * Builds a new config on every call.
     */
    override fun getActivitySelectorBackgroundConfig(): OnboardingBackgroundConfig =
        OnboardingBackgroundConfig(null, R.drawable.ob_bg_topo_dark_blue)
}
