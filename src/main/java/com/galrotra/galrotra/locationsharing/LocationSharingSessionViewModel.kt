/*
 * Holds the session for the UI in _sessionState, where Idle with metadata means a session is
 * current, Idle without metadata means none, and Loading only covers the create call. startSession
 * and subscribeAfterBackgroundToForeground both end in onSessionActive, which publishes the
 * metadata, asks for the foreground service through locationServiceFlow and opens the one server
 * subscription kept in locationSharingSubscriptionJob. Ending and leaving both go through exit,
 * which drops that subscription before the request and reopens it if the request fails. Errors
 * stay in sessionErrorState until clearErrorState, and one-shot events go out on two shared flows.
 */
package com.galrotra.galrotra.locationsharing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.core.log.Log
import com.galrotra.feature.locationsharing.LocationSharingServiceAction
import com.galrotra.feature.locationsharing.SessionUiState
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.data.repository.access.LocationSharingFeatureAccessHelper
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.canBasicUserInitiateLocationSharing
import com.galrotra.galrotra.sharing.domain.usecases.GetDeviceIdUseCase
import com.galrotra.galrotra.sharing.presentation.SharingPresentationEvent
import com.galrotra.locationsharing.api.FollowUpAction
import com.galrotra.locationsharing.api.LocationSharingError
import com.galrotra.locationsharing.api.LocationSharingMember
import com.galrotra.locationsharing.api.LocationSharingRepository
import com.galrotra.locationsharing.api.SessionMetadata
import com.galrotra.locationsharing.api.SessionState
import com.galrotra.locationsharing.api.sortForDisplay
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The location-sharing session as the app sees it: starting one (where the rollout lets the member), ending or
 * leaving it, its members, the foreground service's action and the errors to show.
 */
@HiltViewModel
class LocationSharingSessionViewModel @Inject constructor(
    private val featureAccessHelper: LocationSharingFeatureAccessHelper,
    val locationSharingRepository: LocationSharingRepository,
    val userRepository: UserRepository,
    private val getDeviceIdUseCase: GetDeviceIdUseCase,
) : ViewModel() {

    /** Whether the member is in location sharing's MVP (receive or initiate rollout); false until known. */
    val isMvpEnabledFlow: StateFlow<Boolean> =
        flow { emit(featureAccessHelper.anyMvpEnabled()) }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val _sessionState = MutableStateFlow<SessionUiState>(SessionUiState.Idle())
    val sessionState: StateFlow<SessionUiState> = _sessionState.asStateFlow()

    /**
     * Null means there is no error to show. Start failures set it with a follow-up action that
     * mapFollowUpAction can run.
     */
    val _sessionErrorState = MutableStateFlow<LocationSharingError?>(null)
    val sessionErrorState: StateFlow<LocationSharingError?> = _sessionErrorState.asStateFlow()

    /**
     * In this class it is only set, to Start with the session's ID, by onSessionActive. It stays
     * null until the first session.
     */
    val _locationServiceFlow = MutableStateFlow<LocationSharingServiceAction?>(null)
    val locationServiceFlow: StateFlow<LocationSharingServiceAction?> = _locationServiceFlow.asStateFlow()

    /**
     * Holds at most one subscription: subscribeToSession cancels the previous job before
     * launching, and exit cancels and joins it before a request.
     */
    var locationSharingSubscriptionJob: Job? = null

    /**
     * With extraBufferCapacity 1 and no replay, emit returns at once while a slot is free, and an
     * emission with no collector present is lost.
     */
    private val _sessionInitiated = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val sessionInitiated: SharedFlow<Unit> = _sessionInitiated.asSharedFlow()

    private val _presentationEvents = MutableSharedFlow<SharingPresentationEvent>(extraBufferCapacity = 1)
    val presentationEventSharedFlow: SharedFlow<SharingPresentationEvent> = _presentationEvents.asSharedFlow()

    /** The session's members, owners first. */
    val membersState: StateFlow<List<LocationSharingMember>> = _sessionState
        .map { (it as? SessionUiState.Idle)?.metadata?.sortForDisplay().orEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The members other than the signed-in user. */
    val otherMembersState: StateFlow<List<LocationSharingMember>> =
        LocationSharingSessionViewModelOtherMembersFlow(membersState, this)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Lazy, so the use case runs once on first use and every repository call here sends the same
     * device ID.
     */
    private val deviceId: String by lazy { getDeviceIdUseCase() }

    private val _showReceiverTutorial = MutableStateFlow(false)
    /** True once this device is in a session that another member owns, until the receiver tutorial is closed. */
    val showReceiverTutorial: StateFlow<Boolean> = _showReceiverTutorial.asStateFlow()
    /**
     * A plain field, so a new instance of this ViewModel can raise the receiver tutorial again.
     */
    private var receiverTutorialShown = false

    /** Starts a session with this device as its owner, where the member may initiate location sharing. */
    fun startSession() {
        viewModelScope.launch {
            // Checked before Loading is set, so a member without access never sees the loading
            // state and nothing else changes.
            if (!featureAccessHelper.isInitiateMvpEnabled(canBasicUserInitiateLocationSharing())) {
                Log.d("Location sharing: this member may not start a session", tag = "OnXLocationSharing")
                return@launch
            }
            _sessionState.value = SessionUiState.Loading
            when (val state = locationSharingRepository.createNewSession(deviceId)) {
                is SessionState.Active -> onSessionActive(state.metadata)
                is SessionState.NotActive -> {
                    _sessionState.value = SessionUiState.Idle()
                    // For example, ForbiddenExistingSessions comes back with StartNewSession and
                    // currentSessionIsLocal false, so the error's follow-up can retry the start.
                    _sessionErrorState.value = state.error.withFollowUp(FollowUpAction.StartNewSession)
                }
            }
        }
    }

    /** After the app comes back: the session this device was in, if the server still has it open. */
    fun subscribeAfterBackgroundToForeground() {
        viewModelScope.launch {
            val sessionId = locationSharingRepository.restoreSessionId() ?: return@launch
            // A failed read leaves open null instead of throwing, and only that case lets the
            // cached metadata below be used.
            val open = runCatching { locationSharingRepository.getSessions(deviceId) }.getOrNull()
            // Three cases. The read lists the session as Active, so its fresh metadata is used.
            // The read succeeds without it, so takeIf drops the cache and metadata is null. The
            // read fails, so the cached metadata is used, if any.
            val metadata = open?.filterIsInstance<SessionState.Active>()?.firstOrNull { it.metadata.id == sessionId }?.metadata
                ?: locationSharingRepository.restoreCachedSessionMetadata(sessionId).takeIf { open == null }
            // initiated is false, so a restored session does not emit sessionInitiated. With no
            // metadata, the stored session is stopped and cleared.
            if (metadata != null) onSessionActive(metadata, initiated = false) else stopSessionCoroutine(clearSession = true)
        }
    }

    /**
     * Decided from membersState, so it is false whenever no session metadata is current.
     */
    fun viewerIsSessionOwner(): Boolean = membersState.value.any { it.isOwner && it.deviceId == deviceId }

    fun endLocationSharingSession(origin: String?) {
        // With no current session, ending or leaving returns without any request.
        val sessionId = activeSessionId() ?: return
        viewModelScope.launch { endSession(sessionId) }
    }

    fun leaveLocationSharingSession(origin: String?) {
        val sessionId = activeSessionId() ?: return
        viewModelScope.launch {
            // Only leaving shows an error here. A failed end only comes back as endSession's false
            // result.
            if (!leaveSession(sessionId)) _sessionErrorState.emit(LocationSharingError.LeaveSessionError)
        }
    }

    suspend fun endSession(sessionId: String): Boolean = exit(sessionId) { locationSharingRepository.endSession(sessionId) }

    suspend fun leaveSession(sessionId: String): Boolean = exit(sessionId) { locationSharingRepository.leaveSession(sessionId) }

    /** Hands the session's share payload to the share sheet. */
    suspend fun locationSharingShareLink(payload: SharePayload) = generateShareLinkForBottomSheet(payload)

    suspend fun generateShareLinkForBottomSheet(payload: SharePayload) {
        // emit suspends only while the single buffer slot is still taken by an event that a slow
        // collector has not taken yet.
        _presentationEvents.emit(SharingPresentationEvent.PresentShareWithLinkFlow(payload))
    }

    fun onReceiverTutorialClosed() {
        // Set before hiding, so a later onSessionActive for a session owned by someone else does
        // not raise the tutorial again.
        receiverTutorialShown = true
        _showReceiverTutorial.value = false
    }

    fun clearErrorState() {
        _sessionErrorState.value = null
    }

    fun mapFollowUpAction(followUpAction: FollowUpAction) {
        when (followUpAction) {
            FollowUpAction.StartNewSession -> startSession()
            is FollowUpAction.SubscribeToSession -> subscribeAfterBackgroundToForeground()
        }
    }

    /**
     * Idle with metadata is the only state that names a session. Loading and an empty Idle give
     * null.
     */
    private fun activeSessionId(): String? = (_sessionState.value as? SessionUiState.Idle)?.metadata?.id

    private suspend fun exit(sessionId: String, request: suspend () -> Boolean): Boolean {
        // The session is no longer followed while this member leaves it, so its end does not come back as an error
        if (activeSessionId() == sessionId) {
            // Joining waits until the collector has stopped, so an emission it is already handling
            // finishes before the request goes out.
            locationSharingSubscriptionJob?.cancelAndJoin()
            locationSharingSubscriptionJob = null
        }
        // Any exception from the request counts as false and is logged, instead of reaching
        // viewModelScope.
        val success = runCatching { request() }.onFailure { Log.e("Location sharing: exit failed", it, tag = "OnXLocationSharing") }
            .getOrDefault(false)
        // Re-checked after the suspending request, because another session may have become current
        // meanwhile. On success with a different current session, neither branch runs.
        if (success && activeSessionId() == sessionId) {
            _sessionState.value = SessionUiState.Idle()
            stopSessionCoroutine(clearSession = true)
        } else if (!success) {
            (_sessionState.value as? SessionUiState.Idle)?.metadata?.takeIf { it.id == sessionId }?.let(::subscribeToSession)
        }
        return success
    }

    private suspend fun onSessionActive(metadata: SessionMetadata, initiated: Boolean = true) {
        _sessionState.value = SessionUiState.Idle(metadata)
        // The viewer is this device's own member entry. If this device is not listed, no tutorial
        // is raised.
        val viewer = metadata.members.firstOrNull { it.deviceId == deviceId }
        if (viewer != null && !viewer.isOwner && !receiverTutorialShown) _showReceiverTutorial.value = true
        // Emitted before the subscription opens, so the service can start while the server stream
        // connects.
        _locationServiceFlow.value = LocationSharingServiceAction.Start(metadata.id)
        subscribeToSession(metadata)
        // Emitted last, so collectors of sessionInitiated already see the new sessionState and
        // membersState.
        if (initiated) _sessionInitiated.emit(Unit)
    }

    /** Follows the session on the server: its members and their positions, until it ends or this member is out. */
    private fun subscribeToSession(metadata: SessionMetadata) {
        // Cancels any earlier subscription, for this or another session, so two streams never
        // write the state at once.
        locationSharingSubscriptionJob?.cancel()
        locationSharingSubscriptionJob = viewModelScope.launch {
            // Each emission is applied only while this session is still the current one, so a late
            // emission for a replaced session cannot overwrite another.
            locationSharingRepository.subscribe(metadata.id, deviceId, null, metadata.uploadFrequency).collect { state ->
                when (state) {
                    is SessionState.Active -> if (activeSessionId() == metadata.id) _sessionState.value = SessionUiState.Idle(state.metadata)
                    is SessionState.NotActive -> if (activeSessionId() == metadata.id) {
                        _sessionState.value = SessionUiState.Idle()
                        _sessionErrorState.value = state.error
                        // Clears the reference from inside the job, so later calls find no
                        // subscription to cancel, while this collector goes on.
                        locationSharingSubscriptionJob = null
                        stopSessionCoroutine(clearSession = true)
                    }
                }
            }
        }
    }

    /**
     * Only the two Forbidden errors get the follow-up action, and ExistingSessions is also marked
     * as not local. Other errors and null pass through unchanged.
     */
    private fun LocationSharingError?.withFollowUp(followUpAction: FollowUpAction): LocationSharingError? = when (this) {
        is LocationSharingError.ForbiddenExistingSessions -> copy(followUpAction = followUpAction, currentSessionIsLocal = false)
        is LocationSharingError.ForbiddenAlreadyInSession -> copy(followUpAction = followUpAction)
        else -> this
    }
}
