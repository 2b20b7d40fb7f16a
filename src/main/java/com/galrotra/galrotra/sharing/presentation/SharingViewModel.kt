package com.galrotra.galrotra.sharing.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.data.sharing.SharedEntityType
import com.galrotra.data.sharing.exceptions.GrantsAcceptException
import com.galrotra.data.sharing.shares.SharesCreateDataModel
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.folders.FetchOwnerInfoUseCase
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.ShareSender
import com.galrotra.galrotra.sharing.domain.usecases.BuildAndSaveReceivedShareInfoUseCase
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sharing.domain.usecases.CopySharedMarkupUseCase
import com.galrotra.galrotra.sharing.domain.usecases.CreateMarkupCopyDialogUseCase
import com.galrotra.galrotra.sharing.domain.usecases.SavePayloadUseCase
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.actionbuttons.SharedContentAction
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.sharing.util.isCollectionShare
import com.usercreatedcontent.domain.repository.RouteRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The app's sharing, held by the main screen: it starts the sender and receiver flows, makes share
 * links on the server, and receives shared links (accepting the share and keeping what it holds).
 * The screens follow [shareStateFlow] and act on [presentationEventSharedFlow].
 */
@HiltViewModel
class SharingViewModel @Inject constructor(
    private val sharingRepository: SharingRepository,
    val buildSharePayloadUseCase: BuildSharePayloadUseCase,
    val routeRepository: RouteRepository,
    private val buildAndSaveReceivedShareInfo: BuildAndSaveReceivedShareInfoUseCase,
    private val fetchOwnerInfo: FetchOwnerInfoUseCase,
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val createMarkupCopyDialog: CreateMarkupCopyDialogUseCase,
    private val copySharedMarkup: CopySharedMarkupUseCase,
    private val savePayload: SavePayloadUseCase,
) : ViewModel() {

    val shareState = MutableStateFlow(SharingState())
    val shareStateFlow: StateFlow<SharingState> = shareState.asStateFlow()

    private val _presentationEvents = MutableSharedFlow<SharingPresentationEvent>(extraBufferCapacity = 8)
    val presentationEventSharedFlow: SharedFlow<SharingPresentationEvent> = _presentationEvents.asSharedFlow()

    private val _receiveStateInfo = MutableStateFlow<ReceivedShareInfo?>(null)
    /** The share last received by link, once accepted and kept; null before. */
    val receiveStateInfo: StateFlow<ReceivedShareInfo?> = _receiveStateInfo.asStateFlow()

    private var deeplinkShareHandled = false

    /**
     * Starts the sender flow for [payload] (folders offer the collaborative option), or the receiver
     * flow for a [payload] received from [sender].
     */
    fun showWorkflow(workflow: Workflow, payload: SharePayload?, sender: ShareSender? = null) {
        shareState.update { SharingState(workflow = workflow, sharedPayload = payload, sender = sender) }
        when (workflow) {
            Workflow.Sender -> payload?.let {
                _presentationEvents.tryEmit(
                    SharingPresentationEvent.PresentSenderFlow(it, showNearbyOption = true, showCollaborativeFolderOption = it.isCollectionShare()),
                )
            }
            Workflow.Receiver -> _presentationEvents.tryEmit(SharingPresentationEvent.PresentReceiverFlow)
        }
    }

    /** Makes the server link of [payload] and keeps it in the share state; null when it can't be made (the error is presented). */
    suspend fun createShareLink(payload: SharePayload): SharesCreateDataModel? =
        runCatching { sharingRepository.createShareLink(payload) }
            .onFailure {
                if (it is CancellationException) throw it
                _presentationEvents.tryEmit(SharingPresentationEvent.PresentThrowableAlertDialog(it))
            }
            .getOrNull()
            ?.also { link -> shareState.update { it.copy(sharedPayload = payload, shareLink = link) } }

    /**
     * Receives the share [shareId] from its link: accepts it and keeps what it holds, by the kind of
     * the first entity granted (land areas only with [isShareAcceptRefactorEnabled], location
     * sessions only with [anyLocationSharingReceiveEnabled]). Throws [GrantsAcceptException] when
     * the share can't be accepted or names nothing it can keep.
     */
    suspend fun resolveShareEntity(
        shareId: String,
        isShareAcceptRefactorEnabled: Boolean,
        anyLocationSharingReceiveEnabled: Boolean,
    ): ReceivedShareInfo {
        deeplinkShareHandled = true
        val grants = sharingRepository.acceptShareGrants(shareId)
        val types = grants.mapNotNull { it.entity?.type }.toSet()
        val info = when {
            SharedEntityType.COLLECTION in types -> buildAndSaveReceivedShareInfo.buildForCollection(shareId, grants)
            SharedEntityType.LANDAREA in types && isShareAcceptRefactorEnabled -> buildAndSaveReceivedShareInfo.buildForLandArea(shareId, grants)
            SharedEntityType.LOCATION_TRACKER_SESSION in types && anyLocationSharingReceiveEnabled ->
                buildAndSaveReceivedShareInfo.buildForLocationSession(shareId, grants)
            SharedEntityType.MARKUP in types && SharedEntityType.ROUTE in types -> buildAndSaveReceivedShareInfo.buildForRoutesAndMarkups(shareId, grants)
            SharedEntityType.MARKUP in types -> buildAndSaveReceivedShareInfo.buildForMarkups(shareId, grants)
            SharedEntityType.ROUTE in types -> buildAndSaveReceivedShareInfo.buildForRoutes(shareId, grants)
            else -> throw GrantsAcceptException.MissingFirstEntityId()
        }
        // What was kept is drawn on the map (the received-share screen frames it there)
        wrapperMarkupRepository.refreshVisibleMarkups()
        _receiveStateInfo.value = info
        return info
    }

    /** Whether the share of the link that opened this screen, or of its latest new link, has been taken up. */
    fun isDeeplinkShareHandled(): Boolean = deeplinkShareHandled

    /** A new link reached the running screen: its share may be taken up (the intent fed again stays handled). */
    fun onNewLinkIntent() {
        deeplinkShareHandled = false
    }

    /** The sharer's public profile (only the id when it can't be fetched). */
    suspend fun fetchProfileInfo(senderId: String): OtherAccountInfo = fetchOwnerInfo(senderId) ?: OtherAccountInfo(senderId)

    /** Keeps the markups and routes of a share received from a nearby device. */
    fun saveSharedContent(payload: SharePayload?) {
        payload ?: return
        viewModelScope.launch { savePayload(payload) }
    }

    /**
     * [action] on a shared [markup] that may only be copied: asks to work on a copy (the dialog is
     * presented); once confirmed, the copy is kept as the user's own and [onCloneSuccess] gets it.
     */
    fun handleEditableShareCopy(
        markup: Markup,
        action: SharedContentAction,
        cloneOrigin: AnalyticsEvent.MarkupCrudOrigin,
        onCloneSuccess: (Markup, SharedContentAction) -> Unit,
    ) {
        val dialog = createMarkupCopyDialog(markup, action, cloneOrigin) {
            viewModelScope.launch { copySharedMarkup(markup)?.let { onCloneSuccess(it, action) } }
        }
        _presentationEvents.tryEmit(SharingPresentationEvent.PresentAlertDialog(dialog))
    }
}
