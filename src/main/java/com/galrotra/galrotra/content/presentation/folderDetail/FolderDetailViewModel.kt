/*
 * Shows one folder's markups and routes and acts on that folder. `getFolderDetail` stores the id,
 * and every reload rebuilds `_folderDetailState` from the repositories while keeping the user's
 * expanded sections. The synchronizer's state is collected for the view model's lifetime; loading
 * raises the sync flag, and an outcome records the last sync and reloads the folder. UI events go
 * to handler classes that receive this view model and use its internal members, or update state
 * and emit one-shot events. Removing a markup reports a `FolderOperationResult` and then reloads.
 */
package com.galrotra.galrotra.content.presentation.folderDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.core.ui.string.wrap
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.FolderDetailVisibilityUseCase
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.markups.UpdateMarkupVisibilityUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesInFolderUseCase
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupItemDisplay
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupListDisplay
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupSectionDisplay
import com.galrotra.galrotra.content.presentation.markupList.MarkupUiEvent
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.utils.getCreatedDateTime_Option1
import com.galrotra.markups.data.entity.Markup
import com.usercreatedcontent.domain.repository.RouteRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * One folder's detail (the land-area details screen shows its land area's folder through it): the
 * folder's markups and routes, their visibility, refresh and removal of markups.
 */
@HiltViewModel
class FolderDetailViewModel @Inject constructor(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    internal val routeRepository: RouteRepository,
    internal val updateMarkupVisibilityUseCase: UpdateMarkupVisibilityUseCase,
    internal val buildSharePayloadUseCase: BuildSharePayloadUseCase,
    internal val connectivityUtils: ConnectivityUtils,
    internal val synchronizer: Synchronizer,
    private val fetchRoutesInFolderUseCase: FetchRoutesInFolderUseCase,
    private val folderDetailVisibilityUseCase: FolderDetailVisibilityUseCase,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Internal so the handler classes can update it; the screen reads only the read-only view.
     */
    internal val _folderDetailState = MutableStateFlow(FolderDetailState())
    val folderDetailState: StateFlow<FolderDetailState> = _folderDetailState.asStateFlow()

    /**
     * Null until `getFolderDetail`; until then refresh, visibility and route updates return early.
     */
    internal val collectionId = MutableStateFlow<String?>(null)

    /**
     * With no replay or buffer, events are not kept: one emitted while nothing collects is lost,
     * and `emit` suspends until the current collectors take it.
     */
    internal val _event = MutableSharedFlow<FolderDetailViewModelEvent>()
    val event: SharedFlow<FolderDetailViewModelEvent> = _event.asSharedFlow()

    private val _folderOperationResult = MutableSharedFlow<FolderOperationResult>()
    val folderOperationResult: SharedFlow<FolderOperationResult> = _folderOperationResult.asSharedFlow()

    /**
     * A fetch failure becomes null, so callers cannot tell a missing markup from a failed fetch.
     */
    internal val fetchMarkupUseCase: suspend (String) -> Markup? = { wrapperMarkupRepository.fetchMarkupForUUID(it).getOrNull() }

    init {
        // The collector object gets this view model and lives until `viewModelScope` is cancelled.
        viewModelScope.launch { synchronizer.syncState.collect(FolderDetailResultCollector(this@FolderDetailViewModel)) }
    }

    /** Shows the folder [id]. */
    fun getFolderDetail(id: String) {
        collectionId.value = id
        // The loading flag is cleared at the end of the reload that follows.
        _folderDetailState.update { it.copy(isInitialLoading = true) }
        refreshCollectionDisplayFromDB(id)
    }

    /**
     * Each call launches a separate load. A failed collection fetch gives an empty name, marks the
     * folder as not on the server, and sets `viewerOwned` to false.
     */
    internal fun refreshCollectionDisplayFromDB(id: String) {
        viewModelScope.launch {
            val collection = wrapperMarkupRepository.fetchCollection(id).getOrNull()
            val markups = wrapperMarkupRepository.fetchCollectionMarkups(id).getOrNull().orEmpty()
            val routes = fetchRoutesInFolderUseCase(id)
            val viewerId = userRepository.currentUserIdOrEmpty
            // The list is built from the previous `expandedSections`; the map is then rebuilt for
            // the current types only. A type collapsed before stays collapsed, a type no longer
            // present is dropped, and a new type starts expanded. With no markups,
            // `allMarkupsHidden` is true.
            _folderDetailState.update { state ->
                state.copy(
                    fetchedFolderId = collection?.uuid,
                    folderName = collection?.name.orEmpty(),
                    folderIsOnServer = collection?.isOnServer ?: false,
                    markups = markups,
                    routeIdList = routes.map { it.contentItemId },
                    markupList = markupListOf(markups, state.expandedSections),
                    expandedSections = markups.map { it.type.name }.associateWith { state.expandedSections[it] ?: true },
                    allMarkupsHidden = markups.none { it.isSelected },
                    areAllRoutesHidden = routes.none { it.isVisible },
                    viewerId = viewerId,
                    viewerOwned = collection?.createdBy == viewerId,
                    isInitialLoading = false,
                )
            }
        }
    }

    /**
     * `groupBy` keeps the order in which types first appear; inside a section, markups keep
     * repository order. A type with no saved entry is shown expanded.
     */
    private fun markupListOf(markups: List<Markup>, expanded: Map<String, Boolean>) = MarkupListDisplay(
        markups.groupBy { it.type }.map { (type, ofType) ->
            MarkupSectionDisplay(type, expanded[type.name] ?: true, ofType.map { markup ->
                MarkupItemDisplay(
                    uuid = markup.uuid, title = markup.name.wrap(), date = markup.getCreatedDateTime_Option1().wrap(),
                    type = markup.type, markupBoundingBox = null, icon = null, actionsEnabled = true,
                    isSquareIconCrop = false, showChevron = true, displayMarkupMapThumbnail = false,
                )
            })
        }
    )

    /**
     * Updates only the route fields first, then starts a full reload that fetches the routes
     * again.
     */
    internal suspend fun updateRouteList() {
        val id = collectionId.value ?: return
        val routes = fetchRoutesInFolderUseCase(id)
        _folderDetailState.update {
            it.copy(routeIdList = routes.map { route -> route.contentItemId }, areAllRoutesHidden = routes.none { route -> route.isVisible })
        }
        refreshCollectionDisplayFromDB(id)
    }

    /** Loading raises the sync flag; a result ends it and reloads the folder with the sync's outcome. */
    internal fun updateFolderDisplayByResultState(result: ONXResult<Unit>) {
        // Loading leaves the previous `lastSyncDisplay` in place; only an outcome replaces it.
        when (result) {
            is Loading -> _folderDetailState.update { it.copy(isFolderSyncLoading = true) }
            is Success -> _folderDetailState.update { it.copy(isFolderSyncLoading = false, lastSyncDisplay = LastSyncDisplay(true)) }
            is Failure -> _folderDetailState.update {
                it.copy(isFolderSyncLoading = false, lastSyncDisplay = LastSyncDisplay(false, error = result.error))
            }
        }
        // Reloads after each outcome, success or failure, so the list reflects whatever the sync
        // changed.
        if (result !is Loading) collectionId.value?.let { refreshCollectionDisplayFromDB(it) }
    }

    fun onFolderUiEvent(event: FolderDetailUiEvent) {
        viewModelScope.launch {
            // Events run in a coroutine because emitting and the handlers suspend.
            when (event) {
                FolderDetailUiEvent.Exit -> _event.emit(FolderDetailViewModelEvent.Exit)
                // A new handler is made for each refresh and is given the folder id; nothing
                // happens before a folder is set.
                FolderDetailUiEvent.Refresh -> collectionId.value?.let { FolderDetailSyncHandler(this@FolderDetailViewModel)(it) }
                is FolderDetailUiEvent.HideOnMapToggled -> setVisibility(
                    _folderDetailState.value.contentVisibility.copy(hideOnMapToggle = ContentVisibilityToggle(event.checkState))
                )
                FolderDetailUiEvent.Upgrade -> _event.emit(FolderDetailViewModelEvent.Upgrade)
                FolderDetailUiEvent.DismissUpgradeModal -> _folderDetailState.update { it.copy(showUpgradeModal = false) }
                is FolderDetailUiEvent.FolderContentVisibilityChanged -> setVisibility(event.folderContentVisibility)
            }
        }
    }

    /**
     * State is updated before the use case runs, so the toggles show the choice at once; a reload
     * follows.
     */
    private suspend fun setVisibility(visibility: FolderContentVisibility) {
        val id = collectionId.value ?: return
        _folderDetailState.update { it.copy(contentVisibility = visibility) }
        folderDetailVisibilityUseCase(id, visibility)
        refreshCollectionDisplayFromDB(id)
    }

    fun onMarkupUiEvent(event: MarkupUiEvent) {
        viewModelScope.launch {
            when (event) {
                is MarkupUiEvent.MarkupClicked -> FolderDetailMarkupClickHandler(event.type, this@FolderDetailViewModel, event.uuid)()
                is MarkupUiEvent.VisibilityClicked -> FolderDetailVisibilityHandler(event.type, this@FolderDetailViewModel, event.uuid)()
                is MarkupUiEvent.SectionHeaderClicked -> _folderDetailState.update { it.toggleExpandedSection(event.section) }
            }
        }
    }

    /** Takes the markup [markupId] out of the folder [collectionId] and reports it. */
    fun removeFolderMarkup(markupId: String, collectionId: String) {
        viewModelScope.launch {
            // Adds nothing and removes the one id. Any result other than `Failure` counts as
            // success.
            when (val removed = wrapperMarkupRepository.updateCollectionMarkupEntities(collectionId, emptyList(), listOf(markupId))) {
                is Failure -> _folderOperationResult.emit(FolderOperationResult.Failure(removed.error))
                else -> {
                    _folderOperationResult.emit(FolderOperationResult.Success.DeleteMarkupsFromContentSelection(markupId, collectionId))
                    // Reloads the folder passed in, which may differ from `collectionId`.
                    refreshCollectionDisplayFromDB(collectionId)
                }
            }
        }
    }
}
