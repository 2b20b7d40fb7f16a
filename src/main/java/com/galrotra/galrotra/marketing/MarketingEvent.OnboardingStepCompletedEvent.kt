package com.galrotra.galrotra.marketing

import com.galrotra.analyticsevents.external.AnalyticsEvent

/**
 * The event name is fixed. Every property comes from the caller, possibly none.
 */
class OnboardingStepCompletedEvent(vararg props: Pair<String, String>) : AnalyticsEvent(
    "onboarding_step_completed",
    *props
)
