/*
 * Drives the screen for a share that came in by link. start hands the flow of ReceivedShareInfo to
 * a launcher, which feeds each share to handleMarkups. handleMarkups fills the state with the
 * sender's name and photo and what was shared. Depending on the share type it then follows folder
 * syncs, labels a land area, or frames the markups and routes on the map. onUiEvent stops any
 * folder-sync follower, runs the matching decline and then sets isExited. All screen state lives
 * in one MutableStateFlow, and the current-user flow is followed from init onward.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.data.sharing.ShareType
import com.galrotra.data.sharing.shareabletypes.ShareableMarkup
import com.galrotra.data.sharing.shareabletypes.ShareableRoute
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.domain.useCase.folders.DeleteFolderUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.FetchFolderMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.FetchOwnerInfoUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesByFolderIdUseCase
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.routing.GetEnvelopeForMarkupsAndRoutesUseCase
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.usecases.AreCollaborativeFoldersEnabledUseCase
import com.galrotra.galrotra.sharing.domain.usecases.DeletePayloadUseCase
import com.galrotra.galrotra.sharing.domain.usecases.LeaveSharedLandAreaUseCase
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.map.ONXCameraPosition
import com.galrotra.markups.data.entity.Markup
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.domain.repository.RouteRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The received-share screen of a share link: the share is already accepted and kept (SharingViewModel.resolveShareEntity);
 * this shows who sent what, shows it on the map, and keeps it or gives it back (the markups and routes removed, the folder
 * or land area left).
 */
@HiltViewModel
class ReceiveSharedMarkupViewModel @Inject constructor(
    internal val fetchRoutesByFolderIdUseCase: FetchRoutesByFolderIdUseCase,
    internal val fetchFolderMarkupsUseCase: FetchFolderMarkupsUseCase,
    internal val routeRepository: RouteRepository,
    private val fetchOwnerInfo: FetchOwnerInfoUseCase,
    private val areCollaborativeFoldersEnabled: AreCollaborativeFoldersEnabledUseCase,
    private val userRepository: UserRepository,
    private val synchronizer: Synchronizer,
    private val mapRepository: MapRepository,
    private val deletePayload: DeletePayloadUseCase,
    private val deleteFolder: DeleteFolderUseCase,
    landAreasRepository: LandAreasRepository,
    sharingRepository: SharingRepository,
    sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    @IODispatcher ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Every change goes through update with copy, which applies atomically, so coroutines writing
     * different fields at the same time don't lose each other's changes.
     */
    internal val _state = MutableStateFlow(ReceiveSharedMarkupState())
    /**
     * The read-only view of _state for the screen.
     */
    internal val state: StateFlow<ReceiveSharedMarkupState> = _state.asStateFlow()

    /** The signed-in user, who receives the share. */
    internal var userId: String = ""

    /**
     * Built here from constructor parameters that are not kept as fields. Only the
     * DeclineLandAreaClicked event uses it.
     */
    private val leaveSharedLandArea = LeaveSharedLandAreaUseCase(
        landAreasRepository, sharingRepository, userRepository, deleteFolder, sendAnalyticsEventUseCase, ioDispatcher,
    )
    /**
     * Guards start so the received-share flow is followed only once per view model.
     */
    private var started = false
    /**
     * The coroutine that follows synchronizer.collectionsSynchronizing for the current folder
     * share. It is replaced on each COLLECTION share and cancelled by every UI event.
     */
    private var folderSync: Job? = null

    init {
        // The collaborative-folders flag is read once, at creation, with disabledForBasic = true,
        // and is not refreshed later.
        _state.update { it.copy(areCollabFoldersEnabled = areCollaborativeFoldersEnabled(disabledForBasic = true)) }
        // Runs for the view model's whole life. Each user emission goes to a new
        // SharedMarkupUserInfoCollector, which is given this view model.
        viewModelScope.launch { userRepository.currentUserFlow.collect { SharedMarkupUserInfoCollector(this@ReceiveSharedMarkupViewModel)(it) } }
    }

    /** Follows the shares received by link, one at a time (the first call only). */
    fun start(receivedShareInfo: Flow<ReceivedShareInfo>) {
        // Later calls return at once, even with a different flow.
        if (started) return
        started = true
        // The launcher receives the flow, this view model and the scope of the launched coroutine.
        viewModelScope.launch { SharedMarkupShareInfoLauncher(receivedShareInfo, this@ReceiveSharedMarkupViewModel)(this) }
    }

    /**
     * Sets the author and shareInfo first, then fills the rest of the state according to
     * shareInfo.shareType.
     */
    internal suspend fun handleMarkups(shareInfo: ReceivedShareInfo) {
        // The owner info may be null, and so may either name part. With only a first name the
        // joined name is just that name. When both parts are null the join gives an empty string,
        // and ifBlank turns it into null.
        val author = fetchOwnerInfo(shareInfo.shareSenderId)
        val authorState = ShareAuthorState(
            name = listOfNotNull(author?.firstName, author?.lastName).joinToString(" ").ifBlank { null },
            profileImageUrl = author?.photoURL,
        )
        // Written before the type branch, so even a LOCATION_SESSION share shows its sender.
        _state.update { it.copy(shareInfo = shareInfo, author = authorState) }
        when (shareInfo.shareType) {
            ShareType.COLLECTION -> {
                val collection = shareInfo.collection
                // With no collection the markup list is empty and no fetch is made.
                val markups = collection?.let { fetchFolderMarkupsUseCase(it.uuid) }.orEmpty()
                // itemCount prefers the collection's own entity count and falls back to the number
                // of fetched markups. itemNames lists markups only.
                _state.update {
                    it.copy(
                        prompt = ReceivedSharePrompt.COLLECTION,
                        title = collection?.name,
                        itemNames = markups.map(Markup::name),
                        itemCount = collection?.entities?.size ?: markups.size,
                    )
                }
                // Each folder sync shows the folder's content as it now stands on the map
                folderSync?.cancel()
                // The previous follower is cancelled first, so only one runs at a time.
                // Cancellation is rethrown so that cancel() can stop this coroutine. Any other
                // error is logged and ends the follow.
                folderSync = viewModelScope.launch {
                    try {
                        synchronizer.collectionsSynchronizing.collect(SharedMarkupRoutesCollector<Unit>(this@ReceiveSharedMarkupViewModel, shareInfo))
                    } catch (e: Throwable) {
                        CoroutineUtils.rethrowIfCancelled(e)
                        Timber.e(e)
                    }
                }
                // Starts a collection sync, whose progress the follower launched above is
                // watching.
                synchronizer.syncCollections()
            }
            // A land area always counts as one item, and the camera is not moved for it.
            ShareType.LANDAREA -> _state.update {
                it.copy(prompt = ReceivedSharePrompt.LAND_AREA, title = shareInfo.landArea?.name, itemCount = 1)
            }
            // Only the author and shareInfo are set; prompt, title and items keep their earlier
            // values.
            ShareType.LOCATION_SESSION -> Unit
            else -> {
                // Markups and routes come from the share itself; null lists count as empty.
                val markups = shareInfo.markups.orEmpty()
                val routes = shareInfo.routes.orEmpty()
                _state.update {
                    it.copy(
                        prompt = ReceivedSharePrompt.MARKUPS,
                        itemNames = markups.map(Markup::name) + routes.map(Route::name),
                        itemCount = markups.size + routes.size,
                    )
                }
                // Frames both kinds together on the map; with no extent the camera stays as it is.
                zoomToContentOrEnvelope(routes, markups)
            }
        }
    }

    /** Frames the received [routes] and [markups] on the map (nothing moves when they have no extent). */
    internal fun zoomToContentOrEnvelope(routes: List<Route>, markups: List<Markup>) {
        // Gets a null envelope when there is nothing to frame, and then returns without touching
        // the camera.
        val envelope = GetEnvelopeForMarkupsAndRoutesUseCase()(markups, routes) ?: return
        mapRepository.setCameraPosition(ONXCameraPosition.Bounds(envelope), shouldAnimate = true)
    }

    /** Keep leaves the share as it is; Remove gives it back, and the screen exits once that is done (not cut short by the exit). */
    internal fun onUiEvent(event: SharedMarkupUiEvent) {
        // Reads the share before launching, so the decline acts on the share as it stood at the
        // click.
        val info = _state.value.shareInfo
        // Every event, Keep included, stops following folder syncs.
        folderSync?.cancel()
        viewModelScope.launch {
            try {
                when (event) {
                    // With no shareInfo nothing is removed, but the screen still exits. Routes are
                    // wrapped by their contentItemId and isOnServer flag.
                    SharedMarkupUiEvent.DeclineMarkupsClicked -> if (info != null) {
                        val content = info.markups.orEmpty().map(::ShareableMarkup) +
                            info.routes.orEmpty().map { ShareableRoute(it.contentItemId, it.isOnServer) }
                        deletePayload(SharePayload(content))
                    }
                    // A share with no collection skips the delete.
                    SharedMarkupUiEvent.DeclineCollectionClicked -> info?.collection?.let { deleteFolder(it.uuid) }
                    // A share with no land area skips the leave.
                    SharedMarkupUiEvent.DeclineLandAreaClicked -> info?.landArea?.let { leaveSharedLandArea(it) }
                    else -> Unit
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown, so the exit below is skipped when the scope is
                // cancelled. Other failures are logged, and the screen exits anyway.
                CoroutineUtils.rethrowIfCancelled(e)
                Timber.e(e)
            }
            // Set only after the decline has finished or failed, so the exit cannot cut the
            // removal short.
            _state.update { it.copy(isExited = true) }
        }
    }
}
