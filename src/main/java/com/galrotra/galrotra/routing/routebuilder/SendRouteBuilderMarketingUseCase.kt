/*
 * Forwards route builder analytics events to one injected SendAnalyticsEventUseCase. Each method
 * accepts only its own AnalyticsEvent subtype, so an event cannot be sent through the wrong entry
 * point.
 */
package com.galrotra.galrotra.routing.routebuilder

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase

class SendRouteBuilderMarketingUseCase(private val send: SendAnalyticsEventUseCase) {
    fun initiated(event: AnalyticsEvent.RouteBuilderInitiated) = send(event)

    fun editInit(event: AnalyticsEvent.RouteEditInit) = send(event)

    fun saved(event: AnalyticsEvent.RouteBuilderSaved) = send(event)

    fun discard(event: AnalyticsEvent.RouteBuildDiscard) = send(event)

    fun editDiscard(event: AnalyticsEvent.RouteEditDiscard) = send(event)
}
