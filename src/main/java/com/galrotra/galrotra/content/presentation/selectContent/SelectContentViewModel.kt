/*
 * Backs the select-content sheet. It loads the user's undeleted markups and routes into two cached
 * lists, then lists only the cached items the shared selection repository has highlighted, along
 * with action buttons for that set. refresh reloads both caches using the saved filter, the
 * on-map-only flag and the saved-state arguments, then calls showList. A change to the highlighted
 * IDs calls showList alone, which re-filters the caches without a reload. One-shot requests go out
 * through shared flows for the UI to collect: dialogs, toasts, sharing, export, the sort and
 * filter sheets, and deletion.
 */
package com.galrotra.galrotra.content.presentation.selectContent

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.DisplayDialog
import com.galrotra.common.migration.MarkupType
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.common.MarkupThumbnail
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.repository.ContentFilterAndSortRepository
import com.galrotra.galrotra.content.presentation.addToFolder.PresentBulkAddToCollectionDialog
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilterEventProperties
import com.galrotra.galrotra.content.presentation.contentFilter.shouldInclude
import com.galrotra.galrotra.content.presentation.markupList.MarkupListEvent
import com.galrotra.galrotra.content.presentation.markupList.MarkupListItem
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import com.galrotra.galrotra.gpx.data.ExportContent
import com.galrotra.galrotra.map.FeatureContentSelectionRepository
import com.galrotra.galrotra.map.MapStateRepository
import com.galrotra.galrotra.markups.ActionButtonListItem
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.domain.usecase.FetchMarkupUseCase
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.domain.repository.RouteRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * The select-content sheet: the user's content of one type (all of it for [MarkupType.NONE]), ticked items being the
 * map's highlighted content ([FeatureContentSelectionRepository]); the ticked items are added to a folder, shared,
 * exported or deleted together.
 */
@HiltViewModel
class SelectContentViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val markupRepository: WrapperMarkupRepository,
    internal val routeRepository: RouteRepository,
    private val selection: FeatureContentSelectionRepository,
    private val contentFilterAndSortRepository: ContentFilterAndSortRepository,
    private val userRepository: UserRepository,
    private val synchronizer: Synchronizer,
    private val buildSharePayloadUseCase: BuildSharePayloadUseCase,
) : ViewModel() {

    /**
     * A missing argument falls back to MarkupType.NONE, which makes refresh load markups of every
     * type plus routes.
     */
    private val markupType: MarkupType = savedStateHandle.get<MarkupType>("markup_type") ?: MarkupType.NONE
    /**
     * An empty list means no limit. Otherwise only markups whose uuid, and routes whose
     * contentItemId, appear in it are loaded.
     */
    private val limitedList: List<String> = savedStateHandle.get<List<String>>("markup_limited_list").orEmpty()
    /**
     * When true, refresh loads routes only and a preselected ID is highlighted as a route. A
     * missing value counts as false.
     */
    private val isRoute: Boolean = savedStateHandle.get<Boolean>("is_route") == true
    /**
     * May be null. It is passed as the origin when a share payload is built.
     */
    private val crudOrigin = savedStateHandle.get<AnalyticsEvent.MarkupCrudOrigin>("markup_crud_origin")

    /**
     * A local FetchMarkupUseCase over the wrapper repository that turns a failed fetch into null
     * through getOrNull.
     */
    internal val fetchMarkupUseCase = object : FetchMarkupUseCase {
        override suspend fun invoke(uuid: String): Markup? = markupRepository.fetchMarkupForUUID(uuid).getOrNull()
    }

    /**
     * Candidates from the last finished refresh. showList and the button actions filter these by
     * the current highlights, so content added or removed elsewhere is missed until the next
     * refresh.
     */
    private var markups: List<Markup> = emptyList()
    private var routes: List<Route> = emptyList()

    /**
     * refresh copies this into the filter's onMapOnly. Only the OnlyOnMap event sets it.
     */
    private val _showOnMapOnly = MutableStateFlow(false)

    /** Whether only the content within the map's view is listed. */
    val showOnMapOnly: StateFlow<Boolean> = _showOnMapOnly.asStateFlow()

    private val _markupListItems = MutableStateFlow<List<MarkupListItem>>(emptyList())

    /** The list: its header (counts, select all), then a row per item. */
    val markupListItems: StateFlow<List<MarkupListItem>> = _markupListItems.asStateFlow()

    private val _actionButtonsList = MutableStateFlow<List<ActionButtonListItem>>(emptyList())
    val actionButtonsList: StateFlow<List<ActionButtonListItem>> = _actionButtonsList.asStateFlow()

    /**
     * Every shared flow here has one extra buffer slot and no replay. tryEmit succeeds while a
     * collector is attached and at most one value is pending. With no collector attached, the
     * value is dropped.
     */
    internal val _cameraPositionRequested = MutableSharedFlow<ONXEnvelope>(extraBufferCapacity = 1)
    val cameraPositionRequested = _cameraPositionRequested
    val presentDialog = MutableSharedFlow<DisplayDialog>(extraBufferCapacity = 1)
    val addToFolderDialog = MutableSharedFlow<PresentBulkAddToCollectionDialog>(extraBufferCapacity = 1)
    val shareContent = MutableSharedFlow<SharePayload>(extraBufferCapacity = 1)
    val presentToast = MutableSharedFlow<StringWrapper>(extraBufferCapacity = 1)
    /**
     * Emitted only after a successful delete.
     */
    val markupsDeleted = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val presentIntent = MutableSharedFlow<Intent>(extraBufferCapacity = 1)

    /** The sort dialog, for the list's content type. */
    val presentSortOptions = MutableSharedFlow<MarkupType>(extraBufferCapacity = 1)
    val presentContentFilter = MutableSharedFlow<ContentFilterEventProperties>(extraBufferCapacity = 1)
    val markupsToExport = MutableSharedFlow<ExportContent>(extraBufferCapacity = 1)

    init {
        // The preselected ID is highlighted before the collectors below are launched, so the first
        // listing already shows it ticked.
        savedStateHandle.get<String>("preselect_markup")?.let {
            if (isRoute) selection.setHighlightedRoutes(it) else selection.setHighlightedMarkups(listOf(it))
        }
        viewModelScope.launch {
            // Each filter value collected triggers a full refresh, so a filter change reloads the
            // candidates rather than only re-filtering them.
            contentFilterAndSortRepository.selectedContentFilter.collect { refresh() }
        }
        viewModelScope.launch {
            // A highlight change only re-filters the cached markups and routes. Together with the
            // route collector below, ticking or unticking relists without a reload.
            selection.highlightedMarkupIDs.collect { showList() }
        }
        viewModelScope.launch {
            selection.highlightedRouteIDs.collect { showList() }
        }
    }

    /**
     * Reloads whenever the sheet resumes, so the list reflects content changed while it was not
     * shown.
     */
    fun onResume() = refresh()

    fun markupsVisibilityChanged() = refresh()

    /** Fetches the content again and lists it. */
    fun refresh() {
        // Each call launches its own coroutine, so overlapping refreshes can interleave, and
        // whichever finishes last sets the caches.
        viewModelScope.launch {
            val userId = userRepository.currentUserIdOrEmpty
            // The sheet's own toggle overrides the saved filter's onMapOnly.
            val filter = contentFilterAndSortRepository.selectedContentFilter.value.copy(onMapOnly = _showOnMapOnly.value)
            // Route-only sheets (is_route, or type ROUTE) list no markups.
            markups = if (isRoute || markupType == MarkupType.ROUTE) emptyList() else {
                val all = if (markupType == MarkupType.NONE) markupRepository.fetchAllUndeletedMarkupsNoGeometry()
                else markupRepository.fetchAllUndeletedMarkupsNoGeometry(markupType)
                // A markup passes when limitedList is empty or holds its uuid, and the filter
                // accepts it for this user and the map's current extent.
                all.filter { (limitedList.isEmpty() || it.uuid in limitedList) && filter.shouldInclude(userId, it, MapStateRepository.extent.value) }
            }
            // Routes load for route sheets and for NONE. Any other single type lists markups only.
            // Example: NONE with an empty limitedList loads every undeleted markup the filter
            // accepts, plus every undeleted route.
            routes = if (isRoute || markupType == MarkupType.ROUTE || markupType == MarkupType.NONE) {
                // first() takes one snapshot of the routes flow. Routes are filtered only by
                // deleted and limitedList, never by the content filter or the on-map toggle.
                routeRepository.getAllRoutes().first().filter { !it.deleted && (limitedList.isEmpty() || it.contentItemId in limitedList) }
            } else {
                emptyList()
            }
            // Called only after both caches are set, so the list and buttons match the new content
            // together.
            showList()
        }
    }

    /**
     * Read afresh on each showList, so a new sort shows on the next listing. It orders markups
     * only.
     */
    private fun comparator(): Comparator<Markup> = when (contentFilterAndSortRepository.selectedContentRouteSort.value) {
        // TYPE orders by the markup type's enum ordinal and passes ties to
        // ThenByCreatedDescendingComparator.
        SortType.TYPE -> ThenByCreatedDescendingComparator(compareBy { it.type.ordinal })
        SortType.NEW_TO_OLD -> MarkupByCreatedDescendingComparator()
        SortType.OLD_TO_NEW -> MarkupByCreatedComparator()
        SortType.ASCENDING_NAME -> MarkupByNameComparator()
        SortType.DESCENDING_NAME -> MarkupByNameDescendingComparator()
    }

    /** Lists the ticked content (the map's highlighted content among the candidates), sorted as the user chose. */
    private fun showList() {
        // Both ID sets are read at call time, so the rows always follow the current highlights.
        val markupIds = selection.highlightedMarkupIDs.value
        val routeIds = selection.highlightedRouteIDs.value
        // Rows appear only for highlighted candidates, each checked. Markups come first, sorted by
        // comparator(), then routes in repository order. Example: highlights {m1, r1, x}, where m1
        // is cached, r1 is a cached route and x is in neither cache, give [m1 row, r1 row], and x
        // is left out.
        val items: List<MarkupListItem> = markups.filter { it.uuid in markupIds }.sortedWith(comparator()).map { markup ->
            MarkupListItem.MarkupItem.fromMarkup(
                markup, MarkupType.getName(markup.type), MarkupThumbnail.MarkupIconResources(R.drawable.ic_waypoint_pin),
                isChecked = true, isVisible = markup.isSelected,
            )
        } + routes.filter { it.contentItemId in routeIds }.map { route ->
            MarkupListItem.MarkupItem.fromUCCRoute(
                route, MarkupType.getName(MarkupType.ROUTE), MarkupThumbnail.MarkupIconResources(R.drawable.ic_route), null,
                isChecked = true, isVisible = route.isVisible, isInSharedFolder = false,
            )
        }
        _markupListItems.value = items
        // When enableActionButtons rejects the highlighted IDs, an empty button list is published
        // on the same pass as the rows.
        _actionButtonsList.value = if (enableActionButtons(markupIds, routeIds)) actionButtons() else emptyList()
    }

    /**
     * Each button reads the highlights when tapped, through selectedMarkups and selectedRoutes,
     * not when the buttons were built.
     */
    private fun actionButtons() = listOf(
        ActionButtonListItem.ActionButton(R.drawable.ic_share, R.string.manage_markup_add_to_collection.asStringWrapper()) { checkForSharedMarkups() },
        ActionButtonListItem.ActionButton(R.drawable.ic_onx_share, R.string.manage_markup_share.asStringWrapper()) {
            // checkForSharedMarkupsForShare suspends, so the click launches it in viewModelScope.
            viewModelScope.launch { checkForSharedMarkupsForShare() }
        },
        ActionButtonListItem.ActionButton(R.drawable.ic_export, R.string.select_content_export.asStringWrapper()) {
            // Export takes every highlighted item, including other users' content. Folder, share
            // and delete keep to the user's own.
            markupsToExport.tryEmit(ExportContent(markupUuids = selectedMarkups().map { it.uuid }, routeUuids = selectedRoutes().map { it.contentItemId }))
        },
        ActionButtonListItem.ActionButton(R.drawable.ic_delete, R.string.delete.asStringWrapper(), isRed = true) { confirmDelete() },
    )

    /**
     * Highlighted markups that are also cached. A highlight on content the last refresh did not
     * load is ignored here and by every action.
     */
    private fun selectedMarkups() = markups.filter { it.uuid in selection.highlightedMarkupIDs.value }

    private fun selectedRoutes() = routes.filter { it.contentItemId in selection.highlightedRouteIDs.value }

    /**
     * Each event runs in its own coroutine so the emit calls can suspend.
     */
    fun onEvent(event: MarkupListEvent) {
        viewModelScope.launch {
            // CheckChanged only toggles the highlight, and the init collectors then relist. Event
            // kinds without a branch do nothing.
            when (event) {
                is MarkupListEvent.CheckChanged ->
                    if (event.type == MarkupType.ROUTE) selection.toggleHighlightedRoutes(event.uuid) else selection.toggleHighlightedMarkups(event.uuid)
                is MarkupListEvent.OnClickEvent -> handleOnClickEvent(event)
                is MarkupListEvent.OnlyOnMap -> {
                    // The flag must be set before refresh, which reads it to build the filter.
                    _showOnMapOnly.value = event.checked
                    refresh()
                }
                MarkupListEvent.SortOptionClicked -> presentSortOptions.emit(markupType)
                MarkupListEvent.FilterClicked ->
                    presentContentFilter.emit(ContentFilterEventProperties(markupType, AnalyticsEvent.MarketingOrigin.CONTENT_SELECT_CARD, selectModeEnabled = true))
                else -> Unit
            }
        }
    }

    fun sortOptionClicked(type: SortType) {
        viewModelScope.launch {
            // The sort is saved under MarkupType.NONE whatever this sheet's type. showList runs
            // only after the save returns.
            contentFilterAndSortRepository.saveSelectedContentSort(MarkupType.NONE, type)
            showList()
        }
    }

    internal suspend fun centerOnMarkup(markup: Markup) {
        // The camera request spans the markup's bounding box, from its bottom-left corner to its
        // top-right corner.
        _cameraPositionRequested.emit(
            ONXEnvelope(
                pt1 = ONXPoint(latitude = markup.bottomLatitude, longitude = markup.leftLongitude),
                pt2 = ONXPoint(latitude = markup.topLatitude, longitude = markup.rightLongitude),
            )
        )
    }

    /** Adds the ticked markups to a folder; only the user's own can be, so with others ticked it asks first. */
    fun checkForSharedMarkups() {
        val userId = userRepository.currentUserIdOrEmpty
        val selected = selectedMarkups()
        // Ownership means userUUID equals the current user's ID. Only markups are checked, and
        // ticked routes never go to a folder.
        val own = selected.filter { it.userUUID == userId }
        val addOwn = { addToFolderDialog.tryEmit(PresentBulkAddToCollectionDialog(own, AnalyticsEvent.MarketingOrigin.CONTENT_SELECT_CARD, shouldPersistChoice = true)) }
        // Example: 3 ticked with 2 owned shows a dialog for 1 unowned item, and Continue adds the
        // 2. With none owned, Continue does nothing. With nothing ticked, nothing happens.
        if (own.size < selected.size) {
            presentDialog.tryEmit(unownedDialog(selected.size - own.size, R.plurals.content_list_unowned_add_message) { if (own.isNotEmpty()) addOwn() })
        } else if (own.isNotEmpty()) {
            addOwn()
        }
    }

    /** Shares the ticked content the user owns (asking first when some is someone else's). */
    suspend fun checkForSharedMarkupsForShare() {
        val userId = userRepository.currentUserIdOrEmpty
        // These locals shadow the cached markups and routes fields for the rest of the function.
        val markups = selectedMarkups()
        val routes = selectedRoutes()
        val ownMarkups = markups.filter { it.userUUID == userId }
        val ownRoutes = routes.filter { it.userId == userId }
        // Ownership is checked when share runs. With nothing owned it shows a toast. Otherwise it
        // builds a payload of the owned markups and routes and emits its first value, if there is
        // one.
        val share: () -> Unit = {
            viewModelScope.launch {
                if (ownMarkups.isEmpty() && ownRoutes.isEmpty()) {
                    presentToast.emit(R.string.content_list_unowned_only.asStringWrapper())
                } else {
                    buildSharePayloadUseCase(markups = ownMarkups, uccRoutes = ownRoutes, origin = crudOrigin).firstOrNull()?.let { shareContent.emit(it) }
                }
            }
        }
        // Example: 2 markups (1 owned) and 1 owned route give 3 - 2 = 1 unowned, so the dialog
        // comes first and Continue shares 1 markup and 1 route. With nothing ticked, unowned is 0
        // and share shows the toast.
        val unowned = markups.size + routes.size - ownMarkups.size - ownRoutes.size
        if (unowned > 0) presentDialog.emit(unownedDialog(unowned, R.plurals.content_list_unowned_share_message, share)) else share()
    }

    private fun confirmDelete() {
        val userId = userRepository.currentUserIdOrEmpty
        // The title counts only owned markups and routes, the same set deleteSelected removes. The
        // dialog is shown even when the count is 0.
        val count = selectedMarkups().count { it.userUUID == userId } + selectedRoutes().count { it.userId == userId }
        presentDialog.tryEmit(
            DisplayDialog(
                title = StringWrapper.ofPluralsRes(R.plurals.content_list_delete_title, count, count),
                positiveButton = R.string.delete.asStringWrapper(),
                negativeButton = R.string.cancel.asStringWrapper(),
                positiveButtonAction = { viewModelScope.launch { deleteSelected() } },
            )
        )
    }

    private suspend fun deleteSelected() {
        val userId = userRepository.currentUserIdOrEmpty
        // The selection is read again on confirm, not when the dialog opened. Markup uuids and
        // route contentItemIds go together in one list to the delete and to the sync.
        val ids = selectedMarkups().filter { it.userUUID == userId }.map { it.uuid } + selectedRoutes().filter { it.userId == userId }.map { it.contentItemId }
        // The follow-up steps run only on success, in this order: clear highlights, refresh the
        // visible markups, sync the deleted IDs, then signal markupsDeleted. On failure nothing
        // more happens.
        markupRepository.setMarkupsDeletedByUuid(ids).onSuccess {
            selection.clearAllHighlights()
            markupRepository.refreshVisibleMarkups()
            synchronizer.syncMarkupsByUuids(ids)
            markupsDeleted.emit(Unit)
        }
    }

    /**
     * Used by both the folder and the share checks. The message is a plural of count, and Continue
     * runs onContinue.
     */
    private fun unownedDialog(count: Int, message: Int, onContinue: () -> Unit) = DisplayDialog(
        title = R.string.content_list_unowned_title.asStringWrapper(),
        message = StringWrapper.ofPluralsRes(message, count, count),
        positiveButton = R.string.content_list_continue.asStringWrapper(),
        negativeButton = R.string.cancel.asStringWrapper(),
        positiveButtonAction = { onContinue() },
    )
}
