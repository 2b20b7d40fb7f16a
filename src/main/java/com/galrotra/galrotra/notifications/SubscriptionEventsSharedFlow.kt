/*
 * Singleton hub for subscription events. With no replay or buffer, emitEvent suspends until every
 * current collector takes the event, and events sent with no collectors are lost.
 */
package com.galrotra.galrotra.notifications

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class SubscriptionEventsSharedFlow @Inject constructor() {

    private val _events = MutableSharedFlow<SubscriptionEvent>()
    val events: SharedFlow<SubscriptionEvent> = _events.asSharedFlow()

    suspend fun emitEvent(event: SubscriptionEvent) {
        _events.emit(event)
    }
}
