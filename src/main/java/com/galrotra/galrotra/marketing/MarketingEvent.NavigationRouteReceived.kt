package com.galrotra.galrotra.marketing

import com.galrotra.analyticsevents.external.AnalyticsEvent

/**
 * Values are sent as plain integer strings, in whatever units the caller passes.
 */
class NavigationRouteReceived(
    val routeLength: Int,
    val routeDuration: Int,
    val numberOfManeuvers: Int
) : AnalyticsEvent(
    "navigation_route_received",
    "route_length" to routeLength.toString(),
    "route_duration" to routeDuration.toString(),
    "number_of_maneuvers" to numberOfManeuvers.toString()
)
