/*
 * Drives the folder list of the created-content tab by keeping a FolderCollectionState in a
 * StateFlow and sending one-shot navigation events through a SharedFlow. The init block watches
 * two change streams. Content changes, debounced, re-apply the hidden-collection marking.
 * Collection changes rebuild the list from the current user, subscription and feature flags, then
 * start one fetch per folder: share grants for folders the viewer owns and owner info for the
 * rest. UI actions arrive through onUiEvent, and each handler launches a viewModelScope coroutine
 * that calls use cases and then sends analytics.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.data.sharing.ShareType
import com.galrotra.data.sharing.SharingAnalyticsEvent
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.CollectionWithOrigin
import com.galrotra.galrotra.content.domain.useCase.folders.CreateCollectionUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.DeleteFolderUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.FetchOwnerInfoUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.HiddenCollectionsUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.ShareButtonClickUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.UpdateMarkupVisibilityUseCase
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.usecase.FetchFolderContentIdsUseCase
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEvent
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase.ObserveCollectionModifiedUseCase
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase.ObserveMyContentModifiedUseCase
import com.galrotra.galrotra.sharing.domain.usecases.AreCollaborativeFoldersEnabledUseCase
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchSharedUsersUseCase
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.core.coroutines.IODispatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * The collection-change observer, the content-change observer and the split provider are used only
 * inside the init block, so they are not kept as fields.
 */
@HiltViewModel
internal class FolderCollectionViewModel @Inject constructor(
    private val createCollection: CreateCollectionUseCase,
    private val userRepository: UserRepository,
    private val collectionsWithHiddenContents: HiddenCollectionsUseCase,
    private val fetchFolderContentIds: FetchFolderContentIdsUseCase,
    private val send: SendAnalyticsEventUseCase,
    private val updateMarkupVisibilityUseCase: UpdateMarkupVisibilityUseCase,
    private val collabFoldersEnabled: AreCollaborativeFoldersEnabledUseCase,
    observeCollectionsModified: ObserveCollectionModifiedUseCase,
    observeMyContentModifiedUseCase: ObserveMyContentModifiedUseCase,
    splitSDKProvider: SplitSDKProvider,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher,
    private val fetchSharedUsersUseCase: FetchSharedUsersUseCase,
    private val fetchOwnerInfoUseCase: FetchOwnerInfoUseCase,
    private val buildSharePayloadUseCase: BuildSharePayloadUseCase,
    private val deleteFolderUseCase: DeleteFolderUseCase,
    private val shareButtonClickUseCase: ShareButtonClickUseCase,
    private val viewerRepository: ViewerRepository
) : ViewModel() {

    /**
     * Single source of truth for the screen; every change goes through update so that concurrent
     * coroutines merge their changes instead of overwriting each other.
     */
    private val _state: MutableStateFlow<FolderCollectionState> = MutableStateFlow(FolderCollectionState())
    val state: StateFlow<FolderCollectionState> = _state

    /**
     * Created with no replay and no buffer, so an event emitted while nothing is collecting is
     * dropped rather than queued.
     */
    private val _event: MutableSharedFlow<MyContentEvent> = MutableSharedFlow()
    val event: SharedFlow<MyContentEvent> = _event

    init {
        // Re-apply hidden collections whenever content changes
        observeMyContentModifiedUseCase()
            .debounce(500)
            .onEach {
                // The hidden-collection lookup runs inside the update lambda, which update may run
                // more than once if another coroutine changes the state at the same moment.
                _state.update { oldState ->
                    oldState.withTheseCollectionsHidden(collectionsWithHiddenContents())
                }
            }.launchIn(viewModelScope)

        observeCollectionsModified(emitOnSubscribe = true)
            .onEach {
                // The feature flag is read on the IO dispatcher before update, which keeps a
                // possibly blocking call out of the update lambda that may be retried.
                val isBasicUserShareEnabled = withContext(ioDispatcher) {
                    splitSDKProvider.fetchIsBasicUserFolderShareEnabled()
                }
                _state.update { oldState ->
                    val newState = oldState.withUpdateCollections(
                        result = it,
                        currentUserId = userRepository.currentUserIdOrEmpty,
                        collaborativeFoldersEnabled = collabFoldersEnabled(disabledForBasic = false),
                        isBasicUser = viewerRepository.subscription?.isBasic() == true,
                        isBasicUserShareEnabled = isBasicUserShareEnabled
                    )
                    // Hidden marking is applied after the rebuild so the fresh collection list
                    // still reflects which folders have hidden contents.
                    newState.withTheseCollectionsHidden(collectionsWithHiddenContents())
                }
                // Both calls read state.value after the update above, so they iterate over the
                // rebuilt collections.
                updateShareGrants()
                updateSharedFolderInfo()
            }.launchIn(viewModelScope)
    }

    /**
     * Starts one IO coroutine per viewer-owned collection; each result is merged into the state by
     * uuid as it arrives, in no guaranteed order. Only the first emission of the flow is used, and
     * if the flow ends without emitting, that folder's shared users stay unchanged.
     */
    fun updateShareGrants() {
        state.value.collections.forEach { collection ->
            if (collection.viewerOwned) {
                viewModelScope.launch(ioDispatcher) {
                    fetchSharedUsersUseCase(
                        shareEntityUuid = collection.listItem.uuid,
                        shareType = ShareType.COLLECTION,
                        includeCollaborators = true,
                    ).firstOrNull()?.let { users ->
                        _state.update { it.withSharedWithUsers(collection.listItem.uuid, users) }
                    }
                }
            }
        }
    }

    /**
     * Mirrors updateShareGrants for collections the viewer does not own, looking up the owner by
     * the item's createdBy and storing whatever the use case returns for that folder's uuid.
     */
    fun updateSharedFolderInfo() {
        state.value.collections.forEach { collection ->
            if (!collection.viewerOwned) {
                viewModelScope.launch(ioDispatcher) {
                    fetchOwnerInfoUseCase(collection.listItem.createdBy).also { accountInfo ->
                        _state.update { it.withOtherAccountInfo(collection.listItem.uuid, accountInfo) }
                    }
                }
            }
        }
    }

    /**
     * Unlike the init block, this runs only when called, and re-applies hidden marking once to the
     * current state.
     */
    fun init() {
        viewModelScope.launch {
            _state.update { it.withTheseCollectionsHidden(collectionsWithHiddenContents()) }
        }
    }

    /**
     * Every folder opened from this list is tagged with the MY_CONTENT_LIST origin so the detail
     * screen can attribute the visit.
     */
    fun collectionClicked(collectionId: String) {
        viewModelScope.launch {
            _event.emit(
                MyContentEvent.NavigateToFolderDetail(
                    CollectionWithOrigin(
                        collectionId = collectionId,
                        origin = AnalyticsEvent.MarketingOrigin.MY_CONTENT_LIST
                    )
                )
            )
        }
    }

    fun viewAllCollectionsClicked(collections: List<ContentCollectionDisplay>) {
        viewModelScope.launch {
            _event.emit(MyContentEvent.NavigateToAllCollectionsScreen(collections))
        }
    }

    /**
     * Analytics is sent only when createCollection returns a collection; a null result ends the
     * call silently. A missing origin event name becomes an empty string.
     */
    fun newCollectionDialogConfirmed(title: String) {
        viewModelScope.launch {
            val collection = createCollection(title)
            collection?.let {
                send(
                    AnalyticsEvent.ContentCollectionCreateSaved(
                        collectionID = it.uuid,
                        origin = AnalyticsEvent.MarketingOrigin.MY_CONTENT_LIST.eventName.orEmpty()
                    )
                )
            }
        }
    }

    /**
     * Visibility is updated for all content ids of the folder first, and the analytics event
     * follows only after that call returns. The count in the event is the caller's value, not the
     * number of fetched ids.
     */
    fun setContentVisibility(
        collectionId: String,
        count: Int,
        isVisible: Boolean,
        origin: AnalyticsEvent.MarketingOrigin
    ) {
        viewModelScope.launch {
            updateMarkupVisibilityUseCase.fetchByMarkupUUIDList(
                fetchFolderContentIds(collectionId),
                isVisible
            )
            send(
                AnalyticsEvent.MapVisibilityToggled(
                    isVisible = isVisible,
                    featureID = collectionId,
                    featureType = AnalyticsEvent.MapVisibilityToggled.EntityType.MARKUP_COLLECTION.propertyName,
                    groupType = AnalyticsEvent.MapVisibilityToggled.GroupType.COLLECTION,
                    rowOrigin = origin,
                    groupCount = count,
                )
            )
        }
    }

    /**
     * The first lambda raises the upgrade modal flag, and the second builds the share payload and
     * navigates; shareButtonClickUseCase decides which one runs.
     */
    fun shareClicked(collectionId: String, isOnServer: Boolean) {
        viewModelScope.launch {
            shareButtonClickUseCase(
                { _state.update { it.copy(showUpgradeModal = true) } },
                {
                    // Only the first payload is used; if the flow ends without emitting, no
                    // navigation happens.
                    buildSharePayloadUseCase(
                        collectionId = collectionId,
                        collectionOnServer = isOnServer,
                        origin = AnalyticsEvent.MarkupCrudOrigin.CONTENT_COLLECTION_INFO_CARD,
                    ).firstOrNull()?.let { sharedPayload ->
                        _event.emit(MyContentEvent.NavigateToShareFolderScreen(sharedPayload))
                    }
                }
            )
        }
    }

    /**
     * Deletion finishes before analytics is sent. The caller's isOwnedByUser flag, not the state,
     * chooses between the delete and leave events.
     */
    fun deleteFolder(collectionId: String, entityCount: Int, isOwnedByUser: Boolean) {
        viewModelScope.launch {
            deleteFolderUseCase(collectionId = collectionId)
            if (isOwnedByUser) {
                send(AnalyticsEvent.FolderUiContentCollectionDelete(entityCount, collectionId))
            } else {
                send(AnalyticsEvent.FolderUiContentCollectionLeave(entityCount, collectionId))
            }
        }
    }

    /**
     * Every FolderUiEvent case is handled in this exhaustive when. Most cases start a coroutine,
     * while DismissUpgradeModal clears the modal flag right away.
     */
    fun onUiEvent(event: FolderUiEvent) {
        when (event) {
            is FolderUiEvent.AddNewFolder -> newCollectionDialogConfirmed(event.folderName)
            is FolderUiEvent.FolderClicked -> collectionClicked(event.collectionId)
            is FolderUiEvent.FolderVisibilityClicked ->
                setContentVisibility(
                    collectionId = event.collectionId,
                    count = event.entityCount,
                    isVisible = event.isVisible,
                    origin = AnalyticsEvent.MarketingOrigin.MY_CONTENT_GROUP_HEADER_MENU
                )

            is FolderUiEvent.ViewAllContentClicked -> viewAllCollectionsClicked(event.collections)
            is FolderUiEvent.RemoveFromFolderClicked -> {
                // Not handled on the folder list
            }
            is FolderUiEvent.DeleteFolderClicked ->
                deleteFolder(
                    collectionId = event.collectionId,
                    entityCount = event.entityCount,
                    isOwnedByUser = event.isOwnedByUser
                )

            is FolderUiEvent.ShareClicked -> shareClicked(collectionId = event.collectionId, isOnServer = event.isOnServer)
            is FolderUiEvent.ViewAllMembersClicked -> openSharedWithList(event.collectionId)
            is FolderUiEvent.DismissUpgradeModal -> _state.update { it.copy(showUpgradeModal = false) }
        }
    }

    /**
     * Shared users are read from the state at click time, so the list is empty if the folder is
     * unknown or updateShareGrants has not yet filled it. A null isContributor counts as an
     * invitee: three users marked true, false and null give a total of "3", invitees "2" and
     * contributors "1".
     */
    fun openSharedWithList(collectionId: String) {
        val access = state.value.collections.firstOrNull { it.listItem.uuid == collectionId }?.sharedWithUsers
            ?: emptyList()
        viewModelScope.launch {
            send(
                SharingAnalyticsEvent(
                    eventName = "share_manage_access_opened",
                    featureId = collectionId,
                    sharedContentType = ShareType.COLLECTION.name.lowercase(),
                    openedFrom = AnalyticsEvent.MarketingOrigin.MY_CONTENT_GROUP_HEADER_MENU.propertyName,
                    totalUsersWithAccessCount = access.size.toString(),
                    totalInvitees = access.count { it.isContributor != true }.toString(),
                    totalContributors = access.count { it.isContributor == true }.toString()
                )
            )
            // Navigation is emitted only after the analytics send returns, inside the same
            // coroutine.
            _event.emit(MyContentEvent.NavigateToSharedWithScreen(collectionId))
        }
    }
}
