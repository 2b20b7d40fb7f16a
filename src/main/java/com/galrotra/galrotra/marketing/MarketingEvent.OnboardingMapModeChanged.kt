package com.galrotra.galrotra.marketing

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.EventName
import com.galrotra.map.MapMode
import com.galrotra.galrotra.account.profile.OriginActivitySelector
import com.galrotra.galrotra.utils.isBackcountry

/**
 * action is always "next". Because origin comes first and has a default, callers must pass
 * eventName by name to skip it.
 */
class OnboardingMapModeChanged(
    origin: OriginActivitySelector = OriginActivitySelector.ONBOARDING,
    eventName: EventName,
    changedTo: MapMode
) : AnalyticsEvent(
    eventName.value,
    "map_mode" to when (changedTo) {
        MapMode.SNOW -> "snow"
        /**
         * Same mapping as MapModeChanged: "trail" when isBackcountry is true, else "dirt".
         */
        MapMode.DIRT -> if (isBackcountry) "trail" else "dirt"
        MapMode.MTB -> "mtb"
        MapMode.CLIMB -> "climb"
    },
    "origin" to origin.value,
    "action" to "next"
)
