/*
 * Hands each sharing view model presentation event straight to the component's handler, with no
 * filtering, buffering or thread switch.
 */
package com.galrotra.galrotra.sharing

import com.galrotra.galrotra.sharing.presentation.SharingPresentationEvent
import kotlinx.coroutines.flow.FlowCollector

class PresentationEventCollector(private val component: SharingMainComponent) : FlowCollector<SharingPresentationEvent> {
    override suspend fun emit(value: SharingPresentationEvent) {
        component.handlePresentationEvent(value)
    }
}
