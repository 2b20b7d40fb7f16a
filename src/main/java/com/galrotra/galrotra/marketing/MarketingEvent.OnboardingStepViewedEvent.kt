package com.galrotra.galrotra.marketing

import com.galrotra.analyticsevents.external.AnalyticsEvent

/**
 * Pairs pass through unchanged, and an empty call sends the event without properties.
 */
class OnboardingStepViewedEvent(vararg props: Pair<String, String>) : AnalyticsEvent(
    "onboarding_step_viewed",
    *props
)
