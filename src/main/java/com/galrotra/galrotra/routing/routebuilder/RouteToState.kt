package com.galrotra.galrotra.routing.routebuilder

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.geometry.ONXPoint

/** A request to build a route to [point], and where it was asked from. */
data class RouteToState(val point: ONXPoint, val origin: AnalyticsEvent.MarkupCrudOrigin)
