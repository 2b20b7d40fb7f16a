/*
 * Drives the folder (collection) detail screen: it loads one collection, publishes it as UI state,
 * filter rules and a context menu, and turns user actions into one-off ContentDispatchEvent
 * emissions. A caller must set the collection id before anything loads; setContentTypeFilter then
 * fetches the folder, rewrites the rules, fills the state, moves the camera, starts the action
 * buttons and, on first load only, sends analytics. Sync results from the Synchronizer come back
 * through updateFolderDisplayByResultState and reload the folder without the cache. Dialogs,
 * menus, the action bar and folder events all end in state updates, use-case calls or dispatch
 * events.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.utils.orFalse
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.RulesRepository
import com.galrotra.galrotra.content.contentlist.filters.rules.ShareFiltering
import com.galrotra.galrotra.content.contentlist.filters.rules.toTypeFilterList
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionState
import com.galrotra.galrotra.content.contentlist.selection.selectedMarkups
import com.galrotra.galrotra.content.contentlist.selection.selectedRoutes
import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.content.contentlist.shared.system.DialogEvent
import com.galrotra.galrotra.content.contentlist.uses.UgcViewModel
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.ApplyEditFolderChanges
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.CollectionInfo
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.FetchCollectionEnvelopeUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.FetchFolderUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.FolderDetailToggleStateUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.FolderDetailVisibilityUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.RemoveMarkupFromCollectionUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.RenameCollection
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.folders.DeleteFolderUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.ShareButtonClickUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesByFolderIdUseCase
import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailException
import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailUiEvent
import com.galrotra.galrotra.content.presentation.folderDetail.LastSyncDisplay
import com.galrotra.galrotra.content.contentlist.uses.markuplist.exportContent
import com.galrotra.galrotra.gpx.data.ExportContent
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sharing.domain.usecases.CollaboratorCounts
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.utils.formatted_hour
import com.galrotra.ui.compose.contextmenu.ContextMenuState
import com.galrotra.ui.compose.contextmenu.MenuItemEvent
import com.usercreatedcontent.domain.repository.RouteRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Four read-only state flows feed the UI, and contentDispatchEvent carries one-off commands. The
 * private collectionId is the key that the loading, sharing, export and edit paths read, and each
 * of them does nothing while it is null.
 */
@HiltViewModel
class FolderDetailViewModelV2 @Inject constructor(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val routeRepository: RouteRepository,
    private val rulesRepository: RulesRepository,
    private val deleteFolderUseCase: DeleteFolderUseCase,
    val actionButtons: FolderDetailActionButtons,
    private val buildSharePayloadUseCase: BuildSharePayloadUseCase,
    private val applyEditFolderChanges: ApplyEditFolderChanges,
    private val renameCollection: RenameCollection,
    private val folderDetailVisibilityUseCase: FolderDetailVisibilityUseCase,
    private val folderDetailToggleStateUseCase: FolderDetailToggleStateUseCase,
    private val removeMarkupFromCollectionUseCase: RemoveMarkupFromCollectionUseCase,
    private val userInfo: UserRepository,
    private val fetchFolder: FetchFolderUseCase,
    internal val connectivityUtils: ConnectivityUtils,
    internal val synchronizer: Synchronizer,
    private val contentEnvelopeUseCase: FetchCollectionEnvelopeUseCase,
    private val shareButtonClickUseCase: ShareButtonClickUseCase,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val viewerRepository: ViewerRepository,
    private val splitSDKProvider: SplitSDKProvider,
    private val fetchRoutesByFolderIdUseCase: FetchRoutesByFolderIdUseCase,
) : ViewModel(), UgcViewModel {

    /**
     * Single source of the screen's UI state; only this class and its collectors write it, the UI reads the
     * read-only view.
     */
    internal val _state = MutableStateFlow(FolderDetailState())
    val state = _state.asStateFlow()

    /**
     * These starting filters hold until a folder loads; setContentTypeFilter replaces only the
     * rules list through copy, so the filters set here stay in place afterwards.
     */
    private val _rules = MutableStateFlow(
        FolderRuleState(
            filters = listOf(
                Rule.ContentType(MarkupType.NONE.toTypeFilterList()),
                Rule.SharedContent(ShareFiltering.NoSharedContent)
            )
        )
    )
    val rules = _rules.asStateFlow()

    private val _contextMenu = MutableStateFlow(ContextMenuState())
    val contextMenu = _contextMenu.asStateFlow()

    /**
     * Null means no dialog is shown; shareClicked sets the upgrade modal, and onDialogEvent clears
     * it again after any dialog event.
     */
    private val _dialogState = MutableStateFlow<FolderDialogState?>(null)
    val dialogState: StateFlow<FolderDialogState?> = _dialogState

    /**
     * Null until setCollectionId is called, and only ever read through value in this class.
     */
    private val collectionId = MutableStateFlow<String?>(null)

    /**
     * Set by setOrigin and read only by sendAnalytics, so it must be set before the first load to
     * appear in the viewed event.
     */
    private var analyticsOrigin: AnalyticsEvent.MarketingOrigin? = null
    /**
     * Result of the last fetch, or null if that fetch returned nothing; handleDataExport reads
     * this cached copy instead of fetching again.
     */
    private var collectionInfo: CollectionInfo? = null
    /**
     * Last selection given to updateActionBar, which applyFolderEditModifications turns into
     * markup and route ids.
     */
    private var contentSelectionState: ContentSelectionState? = null
    /**
     * Keeps at most one toggle-state collector alive, because setContentTypeFilter cancels the old
     * job before it starts a new one.
     */
    private var toggleStateJob: Job? = null

    /**
     * Has no replay and no buffer, so emit suspends until current collectors receive the event,
     * and an event emitted while nothing collects is lost.
     */
    override val contentDispatchEvent =
        MutableSharedFlow<ContentDispatchEvent>()

    /**
     * All five collectors run in viewModelScope and stop when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            launch {
                // Button events are forwarded unchanged, so whatever collects dispatch events also
                // handles the action buttons.
                actionButtons.events.collect { event ->
                    contentDispatchEvent.emit(event)
                }
            }
            launch {
                // A StateFlow hands over its current value first, so the repository gets the
                // starting rules at once and then every later replacement.
                _rules.collect { ruleState ->
                    rulesRepository.setRules(ruleState.rules)
                }
            }
            launch { ActionButtonsStateObserver(this@FolderDetailViewModelV2)() }
            launch {
                // Mirrors the menu built by actionButtons; clearMenuItemEvent and onMenuItemEvent
                // write to the same flow.
                actionButtons.contextMenu.collect { menu ->
                    _contextMenu.update { menu }
                }
            }
            launch {
                synchronizer.syncState.collect { result ->
                    updateFolderDisplayByResultState(result)
                }
            }
        }
    }

    /**
     * Loading only raises the spinner flag; Success and Failure reload the folder, and the flag is
     * cleared once that reload has fetched the folder, whether or not one came back.
     */
    internal fun updateFolderDisplayByResultState(resultState: ONXResult<Unit>) {
        when (resultState) {
            is Loading -> {
                _state.update {
                    it.copy(isFolderSyncLoading = true)
                }
            }
            is Success -> {
                // No date is given here; setContentTypeFilter stamps the current time for a
                // successful result.
                refreshFolderDetails(
                    lastSyncDisplay = LastSyncDisplay(isSuccess = true)
                )
            }
            is Failure -> {
                // The date is cleared so the UI shows the error with no last-sync time.
                refreshFolderDetails(
                    lastSyncDisplay = LastSyncDisplay(isSuccess = false, date = null, error = resultState.error)
                )
            }
        }
    }

    /**
     * Setting the same id on the StateFlow changes nothing; the real work is the reload with
     * checkCache false. With no id set nothing runs, and isFolderSyncLoading keeps whatever value
     * it had.
     */
    fun refreshFolderDetails(lastSyncDisplay: LastSyncDisplay?) {
        collectionId.value?.let {
            setCollectionId(it)
            setContentTypeFilter(lastSyncDisplay, false)
        }
    }

    fun setCollectionId(collectionId: String?) {
        this.collectionId.value = collectionId
    }

    fun setCollectionInfo(collectionInfo: CollectionInfo?) {
        this.collectionInfo = collectionInfo
    }

    /**
     * Starts two coroutines without waiting for either: a one-shot load of the folder, and a
     * long-lived toggle-state collector that replaces any earlier one. Both need a collection id;
     * with none set, the call does nothing.
     */
    fun setContentTypeFilter(lastSyncDisplay: LastSyncDisplay? = null, checkCache: Boolean) {
        collectionId.value?.let { id ->
            viewModelScope.launch {
                // An empty user id ends the load early; the spinner flag is left as it was, but
                // the toggle collector below still starts.
                val currentUserId = userInfo.currentUser.userId.takeIf { it.isNotEmpty() } ?: return@launch

                val collectionInfo = fetchFolder(
                    collectionId = id,
                    userId = currentUserId,
                    checkCache = checkCache
                )

                setCollectionInfo(collectionInfo)

                // When no folder comes back, only the spinner is cleared; the rules, the other
                // state, the camera and the buttons keep their old values, and the cached
                // collectionInfo is now null, so export does nothing.
                if (collectionInfo == null) {
                    _state.update { it.copy(isFolderSyncLoading = false) }
                    return@launch
                }

                // Collaboration info is shown only when the folder allows it and at least one user
                // shares it.
                val shouldShowCollaborationInfo =
                    collectionInfo.showCollaborationInfo && collectionInfo.sharedWithUsers.isNotEmpty()

                // The new list goes out to rulesRepository through the collector in init.
                _rules.update { state ->
                    state.copy(
                        rules = listOf(
                            Rule.GroupByType,
                            Rule.SortByAge(false),
                            Rule.Collection(
                                collectionId = id,
                                isCollaborativeCollection = shouldShowCollaborationInfo
                            )
                        )
                    )
                }

                // If two entities share a UUID, associate keeps the last one's addedAt.
                val addedAtMap = collectionInfo.collection.entities
                    .associate { it.entityUUID to it.addedAt }
                val count = collectionInfo.collection.entities.count()
                // First load (null) gives success with the current time, for example "14:05" from
                // formatted_hour; a successful sync is stamped the same way; a failure keeps its
                // error and has no date.
                val resultState = when {
                    lastSyncDisplay == null -> LastSyncDisplay(isSuccess = true, date = Date().formatted_hour)
                    lastSyncDisplay.isSuccess -> lastSyncDisplay.copy(date = Date().formatted_hour)
                    else -> lastSyncDisplay.copy(date = null, error = lastSyncDisplay.error)
                }
                // Setting initialLoad to false is what lets a later Refresh event start a sync,
                // and clearing isFolderSyncLoading ends the spinner raised by Loading.
                _state.update {
                    it.copy(
                        folderId = id,
                        folderName = collectionInfo.collection.name,
                        canRefresh = collectionInfo.canBeModified,
                        isOnServer = collectionInfo.collection.isOnServer,
                        itemCount = count,
                        hasEntities = collectionInfo.collection.entities.isNotEmpty(),
                        sharedWithUsers = collectionInfo.sharedWithUsers,
                        shareAuthor = collectionInfo.shareAuthor,
                        currentUserId = currentUserId,
                        isOwnedByViewer = collectionInfo.viewerOwned,
                        showCollaborationInfo = collectionInfo.showCollaborationInfo,
                        addedAtMap = addedAtMap,
                        isFolderSyncLoading = false,
                        initialLoad = false,
                        resultState = resultState
                    )
                }

                // The camera move is emitted only after the state update, so the UI already holds
                // the folder when it fits the map to it.
                val envelope = contentEnvelopeUseCase(id)
                contentDispatchEvent.emit(moveCamera(envelope))

                // The buttons are rebuilt from the fetched permissions on every load. A missing
                // subscription counts as not basic, and export is enabled only when the folder has
                // entities.
                actionButtons.start(
                    viewerIsOwner = collectionInfo.viewerOwned,
                    shareRole = collectionInfo.shareRole,
                    isBasicUserFolderShareEnabled = splitSDKProvider.fetchIsBasicUserFolderShareEnabled(),
                    isBasicUser = viewerRepository.subscription?.isBasic() == true,
                    isExportEnabled = collectionInfo.collection.entities.isNotEmpty()
                )

                // Analytics are only sent on the initial load, not after a sync refresh
                if (lastSyncDisplay == null) {
                    sendAnalytics(id, collectionInfo)
                }
            }
            toggleStateJob?.cancel()
            // Each call restarts the collector for the new id, so toggles from an older folder id
            // stop reaching the state.
            toggleStateJob = viewModelScope.launch {
                folderDetailToggleStateUseCase(id).collect { toggleState ->
                    _state.update { it.copy(toggleState = toggleState) }
                }
            }
        }
    }

    /**
     * This only clears the edit flag in the rules; it emits no exitSelectionMode event, unlike
     * exitAndClearSelectMode.
     */
    fun cancelSelectionMode() {
        _rules.update { state ->
            state.copy(
                folderEditMode = false
            )
        }
    }

    fun clearMenuItemEvent() {
        // Resets the menu to a fresh default state.
        _contextMenu.update { ContextMenuState() }
    }

    fun exit() {
        // Only raises a flag; the screen that observes state decides how to leave.
        _state.update { it.copy(shouldExit = true) }
    }

    /**
     * Only ConfirmButton with one of the three known payloads triggers work; any other event or
     * payload just closes the dialog.
     */
    override fun onDialogEvent(dialogEvent: DialogEvent) {
        if (dialogEvent is DialogEvent.ConfirmButton) {
            when (val payload = dialogEvent.dialogPayload) {
                is TextEntryDialogPayload -> renameCollectionDialogConfirmed(payload.currentValue)
                is FolderDialogDeleteFolder -> deleteCollection(
                    payload.collectionId,
                    payload.isFromShare
                )
                is UpgradeDialog -> onFolderEvent(FolderDetailUiEvent.Upgrade)
            }
        }
        // Runs after every dialog event, so a confirm, a cancel or an unknown payload all hide the
        // dialog.
        _dialogState.update { null }
    }

    override fun onMenuItemEvent(menuEvent: MenuItemEvent?) {
        // The positional copy sets the state's first constructor property to null and its second
        // to the given event.
        _contextMenu.update { it.copy(null, menuEvent) }
    }

    fun setOrigin(origin: AnalyticsEvent.MarketingOrigin?) {
        analyticsOrigin = origin
    }

    /**
     * Counts entities added by users other than the creator. For example, with creator C, markups
     * from A, A and B and one route from B, entityCount is 4 and
     * entityCountFromDistinctContributors is 2.
     */
    suspend fun sendAnalytics(collectionId: String, collectionInfo: CollectionInfo) {
        // Gather contributor user IDs from markups and routes
        val markups = wrapperMarkupRepository.fetchCollectionMarkups(collectionId).getOrNull()
        // A failed markup fetch gives null and so an empty list, not an error.
        val markupContributorsId = markups?.filter { it.userUUID != collectionInfo.collection.createdBy }
            ?.map { it.userUUID } ?: emptyList()

        val routes =
            fetchRoutesByFolderIdUseCase(collectionId, isExpanded = true)
        // A route with no author passes the filter, since null differs from the creator, but
        // mapNotNull then drops it.
        val routeContributorsId = routes.items.filter {
            it.authorInfo?.uuid != collectionInfo.collection.createdBy
        }.mapNotNull { it.authorInfo?.uuid }

        val allEntitiesFromContributors = markupContributorsId + routeContributorsId

        // Calculate analytics properties
        val shareeCount = collectionInfo.sharedWithUsers.size
        // A null isContributor counts as a viewer, so viewerCount plus contributorCount always
        // equals shareeCount.
        val viewerCount = collectionInfo.sharedWithUsers.count { it.isContributor != true }
        val contributorCount = collectionInfo.sharedWithUsers.count { it.isContributor.orFalse() }
        val entityCount = allEntitiesFromContributors.size
        val entityCountFromDistinctContributors = allEntitiesFromContributors.distinct().size

        val collaboratorCounts = CollaboratorCounts(
            shareeCount,
            viewerCount,
            contributorCount,
            entityCount,
            entityCountFromDistinctContributors
        )

        // Get entity count from collection info
        val entityCountFromCollection = collectionInfo.collection.entities.count()

        // Get viewer owned status
        val viewerOwned = collectionInfo.viewerOwned

        // Check if collection has notes
        val hasNotes = collectionInfo.collection.notes.isNullOrBlank().not()

        // Get contributor permission from collection permissions or viewer ownership
        val contributorPermission = collectionInfo.collection.permissions?.toAnalyticsPermission(
            collectionInfo.collection.createdBy == viewerRepository.userId
        ) ?: if (collectionInfo.viewerOwned) {
            AnalyticsEvent.ContributorPermission.OWNER
        } else {
            AnalyticsEvent.ContributorPermission.VIEWER
        }

        // Capture analytics event for content collection view
        sendAnalyticsEventUseCase(
            AnalyticsEvent.ContentCollectionViewed(
                marketingOrigin = analyticsOrigin,
                entityCount = entityCountFromCollection,
                collectionId = collectionId,
                userOwns = viewerOwned,
                hasNotes = hasNotes,
                permission = contributorPermission,
                uniqueUsersCount = collaboratorCounts.userAccessCount,
                collaborationCount = collaboratorCounts.viewerCount,
                activeCollaborationCount = collaboratorCounts.contributorCount,
                userCreatedCount = collaboratorCounts.entityCountFromContributors,
                activeUserCreatedCount = collaboratorCounts.activeContributors
            )
        )
    }

    /**
     * With no collection id, no share event is emitted.
     */
    fun onShareWithSectionClicked() {
        viewModelScope.launch {
            collectionId.value?.let {
                contentDispatchEvent.emit(showShare(it))
            }
        }
    }

    /**
     * Each item event becomes a dispatch event built by itemEvent.
     */
    override fun onItemEvent(
        event: ContentEvent,
        isSelectionModeEnabled: Boolean
    ) {
        viewModelScope.launch {
            contentDispatchEvent.emit(itemEvent(event))
        }
    }

    /**
     * Share and Export also trigger their own work here; every event, these two included, is then
     * passed to actionButtons.onEvent.
     */
    override fun onActionBarEvent(actionEvent: ActionsWidgetEvent) {
        viewModelScope.launch {
            when (actionEvent) {
                FolderDetailActionEvent.Share -> shareClicked()
                FolderDetailActionEvent.Export -> handleDataExport()
                else -> {}
            }
        }
        actionButtons.onEvent(actionEvent)
    }

    /**
     * Splits the cached entities by type. For example, routes r1 and r2 and one entity of any
     * other type m1 give routeUuids [r1, r2] and markupUuids [m1]. Empty entities still emit an
     * export with two empty lists.
     */
    fun handleDataExport() {
        viewModelScope.launch {
            collectionInfo?.collection?.entities?.let { entities ->
                val selectedMarkupIds = mutableListOf<String>()
                val selectedRouteIds = mutableListOf<String>()
                for (entity in entities) {
                    when (entity.type) {
                        MarkupType.ROUTE -> {
                            selectedRouteIds.add(entity.entityUUID)
                        }
                        else -> {
                            selectedMarkupIds.add(entity.entityUUID)
                        }
                    }
                }

                contentDispatchEvent.emit(
                    exportContent(
                        ExportContent(
                            markupUuids = selectedMarkupIds,
                            routeUuids = selectedRouteIds
                        )
                    ),
                )
            }
        }
    }

    /**
     * The use case chooses a callback: the upgrade path opens the upgrade dialog, and the share
     * path builds and emits a share payload for the current id.
     */
    private fun shareClicked() {
        viewModelScope.launch {
            shareButtonClickUseCase(
                onShouldUpgrade = { _dialogState.update { FolderDialogState.UpgradeModalDialog() } },
                onShouldShare = {
                    collectionId.value?.let { id ->
                        contentDispatchEvent.emit(sharePayload(buildSharePayloadUseCase(id)))
                    }
                }
            )
        }
    }

    /**
     * An unchanged name makes no call, and the state shows the new name only after
     * renameCollection returns.
     */
    fun renameCollectionDialogConfirmed(newCollectionName: String) {
        if (_state.value.folderName != newCollectionName) {
            collectionId.value?.let { collectionId ->
                viewModelScope.launch {
                    renameCollection(collectionId, newCollectionName)
                    _state.update {
                        it.copy(folderName = newCollectionName)
                    }
                }
            }
        }
    }

    fun onFolderEvent(event: FolderDetailUiEvent) {
        when (event) {
            is FolderDetailUiEvent.HideOnMapToggled -> {}
            FolderDetailUiEvent.Refresh -> {
                // Refresh is ignored until the first load has finished and while a sync is already
                // running.
                if (!_state.value.initialLoad && !_state.value.isFolderSyncLoading) {
                    when (connectivityUtils.onlineFlow.value) {
                        // Online, the spinner is raised at once and the sync result arrives later
                        // through the syncState collector.
                        true -> {
                            updateFolderDisplayByResultState(resultState = Loading())
                            synchronizer.startSync()
                        }
                        // Offline, a Failure is fed in directly, which reloads the folder without
                        // the cache and shows the offline error with no date.
                        false -> updateFolderDisplayByResultState(resultState = Failure(FolderDetailException.Offline()))
                    }
                }
            }
            is FolderDetailUiEvent.Exit -> {
                // nothing to do
            }
            is FolderDetailUiEvent.DismissUpgradeModal -> {
                // nothing to do
            }
            is FolderDetailUiEvent.Upgrade -> {
                // The dispatch is emitted in a coroutine, while the purchase analytics event is
                // sent straight away.
                viewModelScope.launch {
                    contentDispatchEvent.emit(upgradeAccount())
                }
                sendAnalyticsEventUseCase(
                    AnalyticsEvent.PurchaseCTAEvent(
                        "content collection share",
                        "",
                    )
                )
            }
            is FolderDetailUiEvent.FolderContentVisibilityChanged -> {
                viewModelScope.launch {
                    // Uses the folder id from state, which is set only after a load has succeeded,
                    // not the collectionId flow.
                    val folderId = _state.value.folderId
                    folderDetailVisibilityUseCase(folderId, event.folderContentVisibility)
                    _state.update {
                        it.copy(folderContentVisibility = event.folderContentVisibility)
                    }
                }
            }
        }
    }

    /**
     * The exit flag is raised only after the delete call returns.
     */
    fun deleteCollection(collectionId: String, isFromShare: Boolean) {
        viewModelScope.launch {
            deleteFolderUseCase(collectionId = collectionId)
            exit()
        }
    }

    /**
     * The stored selection is what a later applyFolderEditModifications reads, and the buttons are
     * refreshed from it at once.
     */
    override fun updateActionBar(contentSelectionState: ContentSelectionState) {
        this.contentSelectionState = contentSelectionState
        actionButtons.update(contentSelectionState)
    }

    /**
     * With no selection stored, both id lists are passed as null; after the changes are applied,
     * selection mode is ended through a dispatch event.
     */
    fun applyFolderEditModifications() {
        val folderId = collectionId.value ?: return
        viewModelScope.launch {
            val selectedMarkupIds = contentSelectionState?.selectedMarkups()
            val selectedRouteIds = contentSelectionState?.selectedRoutes()

            applyEditFolderChanges(folderId, selectedMarkupIds, selectedRouteIds)
            exitAndClearSelectMode()
        }
    }

    suspend fun exitAndClearSelectMode() {
        contentDispatchEvent.emit(exitSelectionMode())
    }

    fun removeFromCollection(markup: Markup) {
        val folderId = collectionId.value ?: return
        viewModelScope.launch {
            // Counts only photos that are not removed and can be displayed for this one markup,
            // and passes that count on to the removal use case.
            val photoCount = wrapperMarkupRepository.fetchCountOfPhotosNotRemovedAndDisplayableForMarkups(listOf(markup.uuid))
            removeMarkupFromCollectionUseCase(folderId, markup.uuid, markup.type, photoCount)
        }
    }
}
