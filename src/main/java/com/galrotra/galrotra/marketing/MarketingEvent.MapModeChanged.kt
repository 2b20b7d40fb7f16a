package com.galrotra.galrotra.marketing

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.map.MapMode
import com.galrotra.galrotra.utils.isBackcountry

/**
 * listOfNotNull drops the content_type or card_state pair when its value is null, so the key is
 * omitted instead of sent empty.
 */
class MapModeChanged(
    changedTo: MapMode,
    origin: String,
    contentTypename: String?,
    cardState: String?
) : AnalyticsEvent(
    "map_mode_changed",
    *listOfNotNull(
        "map_mode" to when (changedTo) {
            MapMode.SNOW -> "snow"
            /**
             * Reports "trail" when isBackcountry is true, and "dirt" otherwise.
             */
            MapMode.DIRT -> if (isBackcountry) "trail" else "dirt"
            MapMode.MTB -> "mtb"
            MapMode.CLIMB -> "climb"
        },
        "origin" to origin,
        contentTypename?.let { "content_type" to it },
        cardState?.let { "card_state" to it }
    ).toTypedArray()
)
