package com.galrotra.galrotra

import kotlinx.coroutines.flow.FlowCollector

/** Each request to present the activities (the welcome screen's filter destinations) opens the map mode filter screen. */
internal class PresentActivitiesEmitter(private val context: MainActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        context.setMapModeFilterFragment()
    }
}
