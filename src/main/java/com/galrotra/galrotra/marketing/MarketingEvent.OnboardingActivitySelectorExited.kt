/*
 * Builds the analytics event sent when the onboarding activity selector is left. Its event name,
 * its values and the key of its activity list all come from the given AnalyticsData, and a null
 * onboarding step is sent as the text "null".
 */
package com.galrotra.galrotra.marketing

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.onboarding.viewmodels.OnboardingViewModel

class OnboardingActivitySelectorExited(
    val data: OnboardingViewModel.AnalyticsData
) : AnalyticsEvent(
    data.eventName,
    "action" to data.exitMethod,
    "origin" to data.origin.value,
    "onboarding_step" to (data.onboardingStep?.toString() ?: "null"),
    "${data.activityListEventName}" to data.activityList,
)
