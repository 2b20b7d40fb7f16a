/*
 * Holds the state of a single ski zone's card. The zone id is read once from the nav stack's
 * current content when the view model is built. Two coroutines started in init feed the shared
 * state: the base class's connectivity watch, and a download-progress watch keyed on the signed-in
 * user. Zone details load only when fetchZoneData or retryFetchingZone is called. A successful
 * load highlights the zone, fills the offline and online content in the user's units, and logs a
 * view. Clearing the view model pops the nav stack.
 */
package com.galrotra.galrotra.ski.ui.zone

import androidx.lifecycle.viewModelScope
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.common.result.Success
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import com.galrotra.data.snow.SnowRepository
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.domain.SkiTourDetailsHighlightManager
import com.galrotra.galrotra.ski.ui.base.BaseSkiTourDetailsChildViewModel
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsNavStack
import com.galrotra.galrotra.ski.ui.zone.state.SkiTourZoneOverviewState
import com.galrotra.galrotra.ski.ui.zone.util.computeDownloadState
import com.galrotra.galrotra.ski.ui.zone.util.toSkiTourZoneOfflineContent
import com.galrotra.galrotra.ski.ui.zone.util.toSkiTourZoneOnlineContent
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.identity.domain.User
import com.galrotra.useractions.UserActionRepository
import com.galrotra.useractions.data.UserViewedType
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A ski zone's card (the zone on top of the flow's back stack): its name and ATES level, what the supergraph says of
 * it, and the state of its offline download for the signed-in member.
 */
internal class SkiTourZoneOverviewViewModel(
    private val skiTourRepository: SkiTourRepository,
    val skiTourDetailsNavStack: SkiTourDetailsNavStack,
    private val backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager,
    private val skiTourDetailsHighlightManager: SkiTourDetailsHighlightManager,
    private val logUserAction: UserActionRepository,
    val snowRepository: SnowRepository,
    identityClient: IdentityClient,
    connectivityUtils: ConnectivityUtils,
    viewerRepository: ViewerRepository,
    userUnitsUseCase: UserUnitsUseCase,
    ioDispatcher: CoroutineDispatcher,
    richContentRepository: RichContentRepository,
) : BaseSkiTourDetailsChildViewModel(connectivityUtils, viewerRepository, userUnitsUseCase, ioDispatcher, richContentRepository) {

    /**
     * The card starts neither loading nor errored, with its remaining fields null until progress
     * or zone details arrive; both coroutines change it through update, so their writes don't
     * overwrite each other.
     */
    private val _state = MutableStateFlow(SkiTourZoneOverviewState(isLoading = false, hasError = false, null, null, null))
    val state = _state.asStateFlow()

    /** The zone the card is for: the flow's content when the card was made (blank without one). */
    val zoneKgId: String = skiTourDetailsNavStack.currentContentParams.value?.first?.zoneId.orEmpty()

    /** The signed-in member, whose downloads the card shows. */
    val identityState: Flow<User?> = identityClient.userFlow
    val unauthenticatedMessage = "No signed-in user to observe the ski zone's download for"
    val unauthenticatedException = IllegalStateException(unauthenticatedMessage)

    val launchedInitialDataJob = AtomicBoolean(false)

    init {
        viewModelScope.launch { observeOnlineState(connectivityUtils) }
        viewModelScope.launch {
            // Holds the last progress seen for the current user, so each emission can be compared
            // with the one before it.
            var previous: OfflineContentProgress? = null
            // When the user id changes, collectLatest cancels the previous user's progress
            // collection; resetting previous means a new user's first emission is never counted as
            // a finished download.
            userIdFlow().collectLatest { userId ->
                previous = null
                // With no user or no zone, the download state is cleared and nothing is observed
                // until the next user id arrives.
                if (userId.isNullOrBlank() || zoneKgId.isBlank()) return@collectLatest _state.update { it.copy(zoneDownloadState = null) }
                snowRepository.observeSnowZoneDownloadProgressFlow(zoneKgId, userId).collect { progress ->
                    maybeSendDownloadEvents(previous, progress)
                    // Stored only after the comparison, so maybeSendDownloadEvents sees the old
                    // value against the new one.
                    previous = progress
                    _state.update { it.copy(zoneDownloadState = computeDownloadState(progress, null)) }
                }
            }
        }
    }

    override fun onCleared() {
        // Leaving the card pops the nav stack, so the flow goes back to whatever it showed before
        // this zone.
        skiTourDetailsNavStack.loadPreviousContent()
    }

    fun retryFetchingZone() {
        // Each call starts its own load, and earlier loads are not cancelled.
        viewModelScope.launch { fetchZoneData() }
    }

    suspend fun fetchZoneData() {
        // A blank zone id is marked as an error without calling the repository.
        if (zoneKgId.isBlank()) return _state.update { it.copy(hasError = true) }
        _state.update { it.copy(isLoading = true, hasError = false) }
        // Any result other than Success is treated like a missing zone.
        val zone = (skiTourRepository.skiZoneDetailsById(zoneKgId) as? Success)?.value
        if (zone != null) {
            skiTourDetailsHighlightManager.focusZone(zoneKgId)
            // The highlight is set before this wait, so the map focuses on the zone even if the
            // unit preference arrives late.
            val unitSystem = unitSystemPreference.await()
            _state.update {
                it.copy(offlineContent = zone.toSkiTourZoneOfflineContent(), onlineContent = zone.toSkiTourZoneOnlineContent(unitSystem))
            }
            // A view is logged only when the zone was found.
            logUserAction.viewAction(zone.name, zoneKgId, UserViewedType.SnowZone)
        }
        // This runs on both paths: loading always ends, and hasError is true exactly when no zone
        // was found.
        _state.update { it.copy(isLoading = false, hasError = zone == null) }
    }

    /** Reports a download that has just completed (the zone's progress reaching the end). */
    fun maybeSendDownloadEvents(previous: OfflineContentProgress?, current: OfflineContentProgress?) {
        // A completion is sent only when the previous progress was below 1 and the current one has
        // reached 1 with no error. For example, 0.8 then 1.0 sends an event, while 1.0 then 1.0
        // does not. A zone already complete at the first emission is never reported, because
        // previous is null then.
        if (previous == null || current == null || current.error != null || previous.progress >= 1f || current.progress < 1f) return
        viewModelScope.launch {
            backcountryQueryCardAnalyticsManager.sendEvent(BackcountryQueryCardAnalyticsEvents.OfflineDownloadComplete(current.downloadedMapSize))
        }
    }
}
