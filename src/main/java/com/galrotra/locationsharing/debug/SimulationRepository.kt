/*
 * Implements the location sharing repository with no backend, keeping session state in memory and
 * generating member movement through a SessionSimulator. start stores the config and center point
 * and raises the active flag. Each subscribe call then builds its own simulator, copies every
 * emitted state into the shared session state flow, and ends once stop or endSession clears the
 * flag. start must come before subscribe, or subscribers get a single ended state instead of
 * updates.
 */
package com.galrotra.locationsharing.debug

import com.galrotra.geometry.ONXPoint
import com.galrotra.locationsharing.api.LocationSharingError
import com.galrotra.locationsharing.api.LocationSharingRepository
import com.galrotra.locationsharing.api.LocationUpdate
import com.galrotra.locationsharing.api.SessionMetadata
import com.galrotra.locationsharing.api.SessionState
import com.galrotra.locationsharing.api.SessionState.Active
import com.galrotra.locationsharing.api.SessionState.NotActive

import java.time.ZonedDateTime

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile

class SimulationRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val ownerInfoProvider: () -> SimulatedOwnerInfo
) : LocationSharingRepository {

    /**
     * subscribe and restoreSessionId read this flag; stop, and through it endSession and
     * leaveSession, clear it.
     */
    private val _isSimulationActive = MutableStateFlow(false)
    val isSimulationActive: StateFlow<Boolean> = _isSimulationActive.asStateFlow()

    /**
     * Holds defaults until start replaces it, so createNewSession falls back to five members if it
     * runs first.
     */
    private var config: SimulationConfig = SimulationConfig()
    private var centerPoint: ONXPoint? = null

    private val _locationSharingState = MutableStateFlow<SessionState>(NotActive())
    override fun getLocationSharingState(): StateFlow<SessionState?> = _locationSharingState

    /**
     * Returns a new flow on each call that only ever holds false.
     */
    override fun getBadConnectivityThresholdReached(): Flow<Boolean> = MutableStateFlow(false)

    fun start(config: SimulationConfig, centerPoint: ONXPoint) {
        this.config = config
        this.centerPoint = centerPoint
        _isSimulationActive.value = true
    }

    fun stop() {
        _isSimulationActive.value = false
        _locationSharingState.value = NotActive()
    }

    /**
     * The session id is fixed, upload frequency defaults to 5000, and members stay empty until a
     * subscription emits states.
     */
    override suspend fun createNewSession(
        deviceId: String,
        pollingFrequency: Int?,
        uploadFrequency: Int?,
        maxActiveUsers: Int?
    ): SessionState {
        // Return a fake active session
        val newSession = Active(
            SessionMetadata(
                id = "debug-session",
                uploadFrequency = uploadFrequency ?: 5000,
                maxMembers = maxActiveUsers ?: config.initialMemberCount,
                members = emptyList()
            )
        )
        _locationSharingState.value = newSession
        return newSession
    }

    override suspend fun getSessions(deviceId: String?): List<SessionState> {
        val currentState = _locationSharingState.value
        return if (currentState is Active) {
            listOf(currentState)
        } else {
            emptyList()
        }
    }

    override suspend fun getSharedSession(shareId: String): SessionState {
        return _locationSharingState.value
    }

    override suspend fun subscribe(
        sessionId: String,
        deviceId: String,
        pollingFrequency: Int?,
        uploadFrequency: Int?
    ): Flow<SessionState> {
        // The flag is read only once, when subscribe is called; a later start does not revive a
        // flow already returned here.
        if (!_isSimulationActive.value) {
            return flowOf(
                NotActive(
                    error = LocationSharingError.SessionEnded(
                        message = null,
                        service = null
                    )
                )
            )
        }

        // A new simulator per call means ownerInfoProvider runs each time, and concurrent
        // collectors get independent simulations that all write to the same state flow.
        val simulator = SessionSimulator(
            config = config,
            centerPoint = centerPoint ?: FALLBACK_CENTER_POINT,
            ownerInfo = ownerInfoProvider()
        )

        // takeWhile checks the flag before each state, so after stop the next generated state ends
        // the flow without being stored; flowOn moves the upstream generation onto ioDispatcher.
        return simulator.generateUpdates()
            .takeWhile { _isSimulationActive.value }
            .onEach { state ->
                _locationSharingState.value = state
            }
            .flowOn(ioDispatcher)
    }

    override suspend fun createLocations(
        locationUpdate: LocationUpdate,
        sessionId: String,
        entityType: String,
        observedAt: ZonedDateTime,
        deviceId: String
    ): Boolean = true

    /**
     * Resets the state to NotActive, and running subscriptions end at their next emission.
     */
    override suspend fun endSession(sessionId: String): Boolean {
        stop()
        return true
    }

    override suspend fun leaveSession(sessionId: String): Boolean {
        return endSession(sessionId)
    }

    /**
     * Matches the id given by createNewSession, but depends only on the simulation flag, not on
     * whether a session was created.
     */
    override fun restoreSessionId(): String? = if (_isSimulationActive.value) "debug-session" else null

    override suspend fun clearSession() {
    }

    override suspend fun removeAllSessions(): Boolean = true

    override suspend fun clearCachedSessionMetadata() {
    }

    override fun clearMembersCache() {
    }

    override suspend fun restoreCachedSessionMetadata(sessionId: String?): SessionMetadata? = null

    companion object {
        /**
         * Used by subscribe when centerPoint is still null.
         */
        private val FALLBACK_CENTER_POINT = ONXPoint(45.6769, -111.0429)
    }
}
