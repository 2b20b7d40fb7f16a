package com.galrotra.galrotra.marketing

/**
 * Sorting makes the list independent of selection order, e.g. [b, a] is sent as [a, b].
 */
class OnboardingActivityOfInterestListSelected(
    eventName: String, activityOfInterestList: List<String>
) : MarketingEvent.UserPropertyEvent.ActivitySelected(
    eventName,
    activityOfInterestList.sorted()
)
