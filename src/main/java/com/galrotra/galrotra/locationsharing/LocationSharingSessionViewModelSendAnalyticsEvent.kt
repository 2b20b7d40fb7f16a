package com.galrotra.galrotra.locationsharing

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase

/**
 * Function reference that forwards an analytics event to [SendAnalyticsEventUseCase].
 *
 * @param useCase The use case responsible for sending the analytics events.
 */
class LocationSharingSessionViewModelSendAnalyticsEvent(
    private val useCase: SendAnalyticsEventUseCase,
) : (AnalyticsEvent) -> Unit {
    /**
     * Calls the use case directly without suspending, so any exception it throws reaches the
     * caller unchanged.
     */
    override fun invoke(event: AnalyticsEvent) {
        useCase(event)
    }
}
