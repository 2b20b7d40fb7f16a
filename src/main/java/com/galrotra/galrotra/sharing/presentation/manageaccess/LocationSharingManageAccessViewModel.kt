/*
 * Backs the screen for managing access to a live location sharing session, holding all screen data
 * in one state flow that the UI reads and changes only through this view model's methods. Three
 * coroutines started at creation feed that state: one tracks whether the app counts as online, one
 * loads the viewer id and feature flag, and one copies member lists from each active session.
 * While offline, a repeating ticker re-formats the last stored member list so every member shows
 * as offline with a refreshed last seen text. UI events set prompt flags and send analytics; the
 * matching dismiss or decision methods then clear those flags.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.log.Log
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.data.sharing.ShareType
import com.galrotra.locationsharing.api.LastSeenFormatter
import com.galrotra.locationsharing.api.LocationSharingMember
import com.galrotra.locationsharing.api.LocationSharingRepository
import com.galrotra.locationsharing.api.SessionMetadata
import com.galrotra.locationsharing.api.SessionState
import com.galrotra.locationsharing.api.sortForDisplay
import com.galrotra.locationsharing.api.analytics.sendLocationSharingEndCanceledEvent
import com.galrotra.locationsharing.api.analytics.sendLocationSharingEndInitiatedEvent
import com.galrotra.locationsharing.api.analytics.sendLocationSharingRemoveCanceledEvent
import com.galrotra.locationsharing.api.analytics.sendLocationShareRemoveInitiatedEvent
import com.galrotra.locationsharing.api.analytics.sendShareAccessRevokeCanceledEvent
import com.galrotra.locationsharing.api.analytics.sendShareAccessRevokeInitiatedEvent
import com.galrotra.locationsharing.api.analytics.sendShareAccessRevokedEvent
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.data.repository.access.LocationSharingFeatureAccessHelper
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing.LocationSharingManageAccessSkin
import com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing.LocationSharingManageAccessState
import com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing.LocationSharingManageAccessUIEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class LocationSharingManageAccessViewModel @Inject constructor(
    private val sharingRepository: SharingRepository,
    private val sendAnalyticsEvent: SendAnalyticsEventUseCase,
    connectivityUtils: ConnectivityUtils,
    private val buildSharePayloadUseCase: BuildSharePayloadUseCase,
    private val locationSharingFeatureAccessHelper: LocationSharingFeatureAccessHelper,
    private val userRepository: UserRepository,
    private val lastSeenFormatter: LastSeenFormatter,
    private val locationSharingRepository: com.galrotra.locationsharing.api.LocationSharingRepository,
    locationSharingManageAccessSkin: LocationSharingManageAccessSkin,
) : ViewModel() {

    /**
     * Single source of screen state; every change goes through update with copy, so each field not
     * named in a call keeps its value.
     */
    private val _manageAccessState = MutableStateFlow(
        LocationSharingManageAccessState(
            skin = locationSharingManageAccessSkin,
        ),
    )
    @Suppress("MemberVisibilityCanBePrivate")
    val manageAccessState: StateFlow<LocationSharingManageAccessState> = _manageAccessState.asStateFlow()

    /**
     * Last member list already sorted and formatted from an active session, kept so the offline
     * ticker can re-format it without a new session update; reset to null by terminateSession.
     */
    private val _lastKnownSessionMetadata: MutableStateFlow<SessionMetadata?> = MutableStateFlow(null)

    // Online only when the device is connected and the bad connectivity threshold has not been reached
    val presentOnlineState = locationSharingRepository.getBadConnectivityThresholdReached()
        .combine(connectivityUtils.onlineFlow) { bad, online -> online && !bad }
        .stateIn(viewModelScope, SharingStarted.Eagerly, connectivityUtils.online)
    /**
     * Non-null only while an offline ticker is running; the null check before launching keeps a
     * second ticker from starting on repeated offline emissions.
     */
    private var offlineTickerJob: Job? = null

    init {
        observeConnectivity()
        updateStateProperties()
        observeLocationSharingState()
    }

    private fun observeConnectivity() {
        viewModelScope.launch {
            // Each emission writes isOnline into state first, then starts or stops the ticker, so
            // the UI flag and the ticker follow the same value.
            presentOnlineState.collect { isOnline ->
                _manageAccessState.update {
                    it.copy(isOnline = isOnline)
                }
                if (!isOnline) {
                    if (offlineTickerJob == null) {
                        offlineTickerJob = launchOfflineTicker()
                    }
                } else {
                    stopOfflineTicker()
                }
            }
        }
    }

    private fun updateStateProperties() {
        viewModelScope.launch {
            val isLocationSharingFeatureEnabled =
                locationSharingFeatureAccessHelper.anyMvpEnabled()
            // With no current user the coroutine ends here, so neither viewerId nor isMvpEnabled
            // is written, even though the feature check above has already run.
            val userId = userRepository.currentUser?.userId ?: return@launch
            _manageAccessState.update {
                it.copy(
                    viewerId = userId,
                    isMvpEnabled = isLocationSharingFeatureEnabled,
                )
            }
        }
    }

    private fun observeLocationSharingState() {
        viewModelScope.launch {
            // Null states are dropped; NotActive leaves members unchanged, so the list only
            // changes on an Active state or through terminateSession.
            locationSharingRepository.getLocationSharingState().filterNotNull()
                .collect { sessionState ->
                    when (sessionState) {
                        is SessionState.Active -> {
                            // An active session delivers fresh member data, so the ticker stops.
                            // While offline it starts again from that data and shows the members
                            // as offline.
                            stopOfflineTicker()
                            // Stores the formatted metadata before the ticker may restart, so a
                            // new ticker reads this session's members rather than older ones.
                            updateMembersFromSession(sessionState.metadata)
                            if (!presentOnlineState.value) {
                                offlineTickerJob = launchOfflineTicker()
                            }
                        }
                        is SessionState.NotActive -> {}
                    }
                }
        }
    }

    /**
     * Members keep their own online flag here, because isOnline is left at its null default in
     * formatMembersLastSeen.
     */
    private fun updateMembersFromSession(sessionMetadata: SessionMetadata) {
        val formattedMetadata = formatMembersLastSeen(sessionMetadata = sessionMetadata)
        _lastKnownSessionMetadata.update { formattedMetadata }
        _manageAccessState.update { it.copy(members = formattedMetadata.members) }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the ticker and clears its reference when the view model is cleared.
        stopOfflineTicker()
    }

    // While offline, refreshes the members' last seen text every 5 seconds and shows them as offline
    private fun launchOfflineTicker() =
        viewModelScope.launch {
            // The first pass runs at once, before any delay, so members turn offline as soon as
            // the ticker starts; after that it repeats every 5000 ms until cancelled. When no
            // metadata is stored yet, the pass is skipped but the loop keeps going.
            while (isActive) {
                val metadata = _lastKnownSessionMetadata.value
                if (metadata != null) {
                    val formatted = formatMembersLastSeen(isOnline = false, metadata)
                    _manageAccessState.update { it.copy(members = formatted.members) }
                }
                delay(5000)
            }
        }

    private fun stopOfflineTicker() {
        offlineTickerJob?.cancel()
        offlineTickerJob = null
    }

    /**
     * Sorts members with sortForDisplay and rebuilds each one's last seen text from its timestamp,
     * passed as a string or null when absent. A null isOnline keeps each member's own flag, while
     * false, as the ticker passes, marks all of them offline.
     */
    private fun formatMembersLastSeen(isOnline: Boolean? = null, sessionMetadata: SessionMetadata): SessionMetadata {
        val sortedMembers = sessionMetadata.sortForDisplay()
        val updatedMembers = sortedMembers.map { member ->
            val lastSeen = lastSeenFormatter.formatLastSeen(member.timestamp?.toString())
            member.copy(
                isOnline = isOnline ?: member.isOnline,
                lastSeen = lastSeen,
            )
        }
        return sessionMetadata.copy(
            members = updatedMembers,
        )
    }

    /**
     * Public entry for UI events; each event type goes to one private handler.
     */
    public fun handleUIEvent(event: LocationSharingManageAccessUIEvent) {
        when (event) {
            is LocationSharingManageAccessUIEvent.EndLocationSharingManageAccess -> handleEndLocationSharing(event)
            is LocationSharingManageAccessUIEvent.LeaveLocationSharingManageAccess -> handleLeaveLocationSharing(event)
            is LocationSharingManageAccessUIEvent.AddMembersTapped -> handleAddMembers(event)
            is LocationSharingManageAccessUIEvent.RemoveSingleUser -> handleRemoveUser(event)
            is LocationSharingManageAccessUIEvent.MemberTapped -> handleMemberTapped(event)
        }
    }

    private fun handleEndLocationSharing(event: LocationSharingManageAccessUIEvent.EndLocationSharingManageAccess) {
        val isOnline = presentOnlineState.value
        sendLocationSharingEndInitiatedEvent(event.sessionId, event.origin, sendAnalyticsEvent::invoke)
        _manageAccessState.update {
            // Exactly one of the two prompts is shown: online gives the normal end prompt, offline
            // the offline prompt. The initiated event is sent in both cases.
            it.copy(showEndSessionPrompt = isOnline, showOfflineEndPrompt = !isOnline)
        }
    }

    private fun handleLeaveLocationSharing(event: LocationSharingManageAccessUIEvent.LeaveLocationSharingManageAccess) {
        // viewerIsOwner comes from state set by updateManageAccessStateFromSessionState, so it is
        // false until that has been called.
        val isViewerOwner = manageAccessState.value.viewerIsOwner
        val isOnline = presentOnlineState.value

        sendLocationShareRemoveInitiatedEvent(event.sessionId, isViewerOwner, event.origin, sendAnalyticsEvent::invoke)
        _manageAccessState.update {
            it.copy(showLeaveSessionPrompt = isOnline, showOfflineLeavePrompt = !isOnline)
        }
    }

    private fun handleMemberTapped(event: LocationSharingManageAccessUIEvent.MemberTapped) {
        _manageAccessState.update {
            it.copy(memberTapped = event.memberId)
        }
    }

    /**
     * Resets the tapped member, so the same member can be reported again by a later tap.
     */
    fun clearMemberTapped() {
        _manageAccessState.update {
            it.copy(memberTapped = null)
        }
    }

    fun endLocationSharingPromptDismiss(sessionId: String, origin: String?) {
        sendLocationSharingEndCanceledEvent(sessionId, origin, sendAnalyticsEvent::invoke)
        _manageAccessState.update {
            it.copy(showEndSessionPrompt = false)
        }
    }

    private fun handleRemovalCanceled(sessionId: String) {
        sendShareAccessRevokeCanceledEvent(sessionId, AnalyticsEvent.MarkupCrudOrigin.LOCATION_SHARING_MANAGE_ACCESS.value, sendAnalyticsEvent::invoke)
        _manageAccessState.update {
            it.copy(memberToRemove = null)
        }
    }

    fun leaveLocationSharingPromptDismiss(sessionId: String, origin: String?) {
        sendLocationSharingRemoveCanceledEvent(sessionId, origin, manageAccessState.value.viewerIsOwner, sendAnalyticsEvent::invoke)
        _manageAccessState.update {
            it.copy(showLeaveSessionPrompt = false)
        }
    }

    private fun handleRemoveUser(event: LocationSharingManageAccessUIEvent.RemoveSingleUser) {
        val isOnline = presentOnlineState.value
        sendShareAccessRevokeInitiatedEvent(event.sessionId, AnalyticsEvent.MarkupCrudOrigin.LOCATION_SHARING_MANAGE_ACCESS.value, sendAnalyticsEvent::invoke)
        _manageAccessState.update {
            // Online stores the chosen member, which handleRemovalDecision later reads; offline
            // stores null and shows the offline prompt instead, so accepting after an offline tap
            // counts as a cancel.
            val user = if (isOnline) event.user else null
            it.copy(
                memberToRemove = user,
                showOfflineRemovePrompt = !isOnline,
            )
        }
    }

    /**
     * Hides all three offline prompts at once, whichever one was showing.
     */
    fun offlinePromptDismiss() {
        _manageAccessState.update {
            it.copy(
                showOfflineEndPrompt = false,
                showOfflineLeavePrompt = false,
                showOfflineRemovePrompt = false,
            )
        }
    }

    /**
     * Reads the member from state set by handleRemoveUser rather than from the caller. Example:
     * accept true with a blank metadataId fails shouldRemoveMember, so a cancel event is sent and
     * memberToRemove is cleared.
     */
    fun handleRemovalDecision(metadataId: String, accept: Boolean, members: List<LocationSharingMember>) {
        val memberToRemove = _manageAccessState.value.memberToRemove
        if (shouldRemoveMember(metadataId, accept, memberToRemove)) {
            if (memberToRemove != null) { // memberToRemove is present here, but to be safe, check
                performMemberRemoval(metadataId, memberToRemove, members)
            }
        } else {
            handleRemovalCanceled(metadataId)
        }
    }

    /**
     * True only when the user accepted, the session id has a non-whitespace character, and a
     * member is pending.
     */
    private fun shouldRemoveMember(sessionId: String, remove: Boolean, member: LocationSharingMember?): Boolean {
        return remove && sessionId.isNotBlank() && member != null
    }

    private fun performMemberRemoval(sessionId: String, memberToRemove: LocationSharingMember, members: List<LocationSharingMember>) {
        viewModelScope.launch {
            // The unshare request runs in its own coroutine; the state reset and the revoked event
            // below run at once without waiting for it, so they happen even if the request later
            // fails.
            sharingRepository.unshareContentWithSelectedUsers(
                sessionId,
                ShareType.LOCATION_SESSION.type,
                listOfNotNull(memberToRemove.id),
            )
        }
        _manageAccessState.update {
            it.copy(
                memberToRemove = null,
            )
        }
        sendShareAccessRevokedEvent(sessionId, members, sendAnalyticsEvent::invoke)
    }

    /**
     * Clears the shown members and the stored metadata together, so a ticker still running finds
     * nothing to format and cannot bring the old members back.
     */
    fun terminateSession() {
        _manageAccessState.update {
            it.copy(
                showEndSessionPrompt = false,
                showLeaveSessionPrompt = false,
                showOfflineLeavePrompt = false,
                showOfflineRemovePrompt = false,
                members = emptyList(),
            )
        }
        _lastKnownSessionMetadata.update { null }
    }

    /**
     * Copies session-level fields from the caller into state; the leave handlers and the
     * leave-cancel analytics read viewerIsOwner from here.
     */
    fun updateManageAccessStateFromSessionState(metadataId: String, viewerIsOwner: Boolean, maxMembers: Int, isMaxUsersReached: Boolean) {
        _manageAccessState.update {
            it.copy(
                sessionId = metadataId,
                viewerIsOwner = viewerIsOwner,
                maxUsers = maxMembers,
                isMaxUsersReached = isMaxUsersReached,
            )
        }
    }

    private fun handleAddMembers(event: LocationSharingManageAccessUIEvent.AddMembersTapped) {
        viewModelScope.launch {
            // Falls back to the manage access origin when the event has no origin, a blank one, or
            // one that cannot be parsed.
            val parsedOrigin = event.origin?.toMarkupCrudOrigin() ?: AnalyticsEvent.MarkupCrudOrigin.LOCATION_SHARING_MANAGE_ACCESS

            buildSharePayloadUseCase(
                locationSharingSessionId = event.sessionId,
                origin = parsedOrigin,
            )
                .collect { sharePayload ->
                    event.generateShareLink(sharePayload)
                }
        }
    }

    /**
     * Returns null for blank text without calling fromString; a parse exception is logged and also
     * turns into null, so a bad origin never leaves this function as an exception.
     */
    private fun String.toMarkupCrudOrigin(): AnalyticsEvent.MarkupCrudOrigin? {
        return if (this.isNotBlank()) {
            try {
                AnalyticsEvent.MarkupCrudOrigin.fromString(this)
            } catch (e: Exception) {
                Log.e("Failed to parse origin for Analytics", e, tag = "OnXLocationSharing")
                null
            }
        } else {
            null
        }
    }
}
