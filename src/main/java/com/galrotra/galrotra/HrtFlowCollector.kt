/*
 * Forwards every emitted value to the activity as an HRT button click from the map.
 */
package com.galrotra.galrotra

import com.galrotra.analyticsevents.external.AnalyticsEvent
import kotlinx.coroutines.flow.FlowCollector

class HrtFlowCollector(private val activity: MainActivity) : FlowCollector<Boolean> {
    /**
     * The Boolean is ignored, so both true and false trigger the click.
     */
    override suspend fun emit(value: Boolean) {
        activity.onHrtButtonClicked(AnalyticsEvent.HrtOrigin.MAP)
    }
}
