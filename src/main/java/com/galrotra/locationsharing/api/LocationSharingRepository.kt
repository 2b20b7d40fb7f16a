package com.galrotra.locationsharing.api

import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Suspend members need a coroutine; restoreSessionId, getLocationSharingState,
 * getBadConnectivityThresholdReached and clearMembersCache can be called without one.
 */
interface LocationSharingRepository {
    /**
     * Create a new session with the given [deviceId] and device configuration parameters.
     *
     * @param deviceId The unique identifier for this device and user.
     * @param pollingFrequency The frequency at which the device polls for updates on remote users' locations.
     * @param uploadFrequency The frequency at which the device pushes local user location updates to other users.
     * @param maxActiveUsers The maximum number of users that can be in a session.
     */
    suspend fun createNewSession(
        deviceId: String,
        pollingFrequency: Int? = null,
        uploadFrequency: Int? = null,
        maxActiveUsers: Int? = null,
    ): SessionState

    /**
     * Restore a previously cached sessionID.
     */
    fun restoreSessionId(): String?

    /**
     * Subscribe to the session state updates.
     *
     * @param sessionId The unique identifier for this session.
     * @param deviceId The unique identifier for this device and user.
     * @param pollingFrequency The frequency at which the device polls for updates on remote users' locations.
     * @param uploadFrequency The frequency at which the device pushes local user location updates to other users.
     */
    suspend fun subscribe(
        sessionId: String,
        deviceId: String,
        pollingFrequency: Int? = null,
        uploadFrequency: Int? = null,
    ): Flow<SessionState>

    /**
     * As a StateFlow it always holds a value, so a new collector sees the latest state at once;
     * null stands for no state.
     */
    fun getLocationSharingState(): StateFlow<SessionState?>

    /**
     * Send a location update to other users in the session.
     *
     * @param locationUpdate The location update to send.
     * @param sessionId The unique identifier for this session.
     * @param entityType The type of entity that is being updated.
     * @param observedAt The time at which the location was observed.
     * @param deviceId The unique identifier for this device and user.
     */
    suspend fun createLocations(
        locationUpdate: LocationUpdate,
        sessionId: String,
        entityType: String,
        observedAt: ZonedDateTime,
        deviceId: String,
    ): Boolean

    /**
     * Keyed by shareId rather than sessionId; a null result means no session came back for it.
     */
    suspend fun getSharedSession(shareId: String): SessionState?

    suspend fun leaveSession(sessionId: String): Boolean

    suspend fun endSession(sessionId: String): Boolean

    suspend fun getSessions(deviceId: String? = null): List<SessionState>

    suspend fun clearSession()

    suspend fun clearCachedSessionMetadata()

    /**
     * Declared as a plain Flow, so callers have no current value to read synchronously.
     */
    fun getBadConnectivityThresholdReached(): Flow<Boolean>

    /**
     * Omitting sessionId passes null; a null result means no metadata was restored.
     */
    suspend fun restoreCachedSessionMetadata(sessionId: String? = null): SessionMetadata?
    suspend fun removeAllSessions(): Boolean

    /**
     * Clear the in-memory members cache.
     */
    fun clearMembersCache()
}
