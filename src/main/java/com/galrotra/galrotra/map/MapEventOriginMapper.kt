/*
 * Maps map-module event origins onto the analytics marketing origins with the same names.
 */
package com.galrotra.galrotra.map

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.map.analytics.EventOrigin

fun EventOrigin.toMarketingOrigin(): AnalyticsEvent.MarketingOrigin =
    when (this) {
        EventOrigin.MAP_INTERACTION -> AnalyticsEvent.MarketingOrigin.MAP_INTERACTION
        EventOrigin.COMPASS_BUTTON -> AnalyticsEvent.MarketingOrigin.COMPASS_BUTTON
    }
