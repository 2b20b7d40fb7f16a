package com.galrotra.usercreatedcontentevents

import com.galrotra.usercreatedcontentevents.data.repository.SubscriptionConnectionState
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEvent
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEventDetails
import com.galrotra.usercreatedcontentevents.domain.repository.UserCreatedContentEventRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Implementation of the UserCreatedContentEventManager interface.
 * This class is responsible for managing user-created content events
 * by delegating to the event repository.
 */
class UserCreatedContentEventManagerImpl(
    @JvmField val eventRepository: UserCreatedContentEventRepository,
) : UserCreatedContentEventManager {
    /**
     * Starts the event subscription service.
     * Use the event repository to start listening for new events.
     */
    override fun connect() {
        // Only delegates, so this class keeps no connection state of its own. The current status
        // comes from observeConnection(), which reads the same repository. Repeated calls are
        // passed straight through.
        eventRepository.startSubscription()
    }

    /**
     * Stops the event subscription service.
     * Use the event repository to stop listening for new events.
     */
    override fun disconnect() {
        // Nothing here checks that connect was called first. The interface requires it, and how an
        // unpaired call is handled is left to the repository.
        eventRepository.stopSubscription()
    }

    /**
     * Returns a [StateFlow] that emits the current connection state of the event subscription service.
     * Delegate to the event repository to observe the connection state.
     * @return A [StateFlow] of [SubscriptionConnectionState] representing the connection state.
     */
    override fun observeConnection(): StateFlow<SubscriptionConnectionState> =
        eventRepository.observeSubscriptionConnection()

    /** Subscribe to all user-created content events
     *
     * @return A Flow emitting [UserCreatedContentEvent]
     */
    override fun observeEvents(): Flow<UserCreatedContentEvent> = eventRepository.observeEvents()

    /**
     * Retrieves events for a specific entity.
     *
     * @param entityId The unique identifier of the entity.
     * @return A Flow emitting a list of [UserCreatedContentEventDetails]
     */
    override fun getEventsByEntityId(entityId: String): Flow<List<UserCreatedContentEventDetails>> =
        eventRepository.getEventsByEntityId(entityId)
}
