package com.galrotra.hunt.uccliveevents.domain.repository

import com.galrotra.hunt.uccliveevents.domain.model.UCCEventServiceConnection
import com.galrotra.hunt.uccliveevents.domain.model.UCCMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Repository interface for UCC live events.
 *
 * Defines the contract for managing the connection lifecycle and observing events.
 */
interface UCCLiveEventsRepository {

    /**
     * Observe events from the UCC service.
     *
     * @return Flow of UCC messages
     */
    fun observeEvents(): Flow<UCCMessage>

    /**
     * Observe the current connection state.
     *
     * @return Stream of [UCCEventServiceConnection] emissions.
     */
    fun observeConnection(): StateFlow<UCCEventServiceConnection>

    /**
     * Open a connection to the UCC event service.
     */
    fun connect()

    /**
     * Close the connection to the UCC event service.
     */
    fun disconnect()
}
