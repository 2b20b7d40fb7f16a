/*
 * Hands each location-sharing session presentation event straight to the component's handler, so
 * these events go through the same handler as sharing view model events.
 */
package com.galrotra.galrotra.sharing

import com.galrotra.galrotra.sharing.presentation.SharingPresentationEvent
import kotlinx.coroutines.flow.FlowCollector

class LocationSharingPresentationEventCollector(private val component: SharingMainComponent) : FlowCollector<SharingPresentationEvent> {
    override suspend fun emit(value: SharingPresentationEvent) {
        component.handlePresentationEvent(value)
    }
}
