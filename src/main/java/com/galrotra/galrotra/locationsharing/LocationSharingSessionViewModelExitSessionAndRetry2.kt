package com.galrotra.galrotra.locationsharing

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase

/**
 * Function reference that forwards an analytics event to [SendAnalyticsEventUseCase].
 *
 * @param useCase The use case responsible for sending the analytics events.
 */
class LocationSharingSessionViewModelExitSessionAndRetry2(
    private val useCase: SendAnalyticsEventUseCase,
) : (AnalyticsEvent) -> Unit {
    /**
     * Runs the use case without suspending; exceptions from sending the event propagate to the
     * caller.
     */
    override fun invoke(event: AnalyticsEvent) {
        useCase(event)
    }
}
