/*
 * Forwards connection control and both subscription streams straight to an injected
 * UserCreatedContentEventManager, adding no state or transformation, so callers depend on this
 * class instead of the manager.
 */
package com.galrotra.hunt.uccliveevents.data

import javax.inject.Inject
import com.galrotra.usercreatedcontentevents.UserCreatedContentEventManager
import com.galrotra.usercreatedcontentevents.data.repository.SubscriptionConnectionState
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class UCCLiveEventsSubscriptionDataSource @Inject constructor(
    private val uccLiveEventManager: UserCreatedContentEventManager
) {
    fun connect() {
        uccLiveEventManager.connect()
    }

    fun disconnect() {
        uccLiveEventManager.disconnect()
    }

    /**
     * Returns the manager's StateFlow unchanged, so its current value can be read synchronously
     * without collecting.
     */
    fun observeConnection(): StateFlow<SubscriptionConnectionState> {
        return uccLiveEventManager.observeConnection()
    }

    fun observeEvents(): Flow<UserCreatedContentEvent> {
        return uccLiveEventManager.observeEvents()
    }
}
