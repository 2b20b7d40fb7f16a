package com.galrotra.analyticsevents.internal

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.AnalyticsEventRepository
import com.galrotra.analyticsevents.external.AnalyticsRecorder
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the last event sent, for the debug overlay: it is one of the recorders, so it sees every
 * event the others do.
 */
@Singleton
class DefaultAnalyticsEventRepository @Inject constructor() : AnalyticsEventRepository, AnalyticsRecorder {

    private val lastEvent = MutableStateFlow<AnalyticsEvent?>(null)

    override val eventFlow: StateFlow<AnalyticsEvent?> = lastEvent

    override suspend fun recordEvent(event: AnalyticsEvent) {
        lastEvent.value = event
    }
}
