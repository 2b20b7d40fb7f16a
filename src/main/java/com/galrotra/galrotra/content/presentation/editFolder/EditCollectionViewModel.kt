/*
 * Builds the edit-folder list and applies the user's choices to the folder. It loads every
 * undeleted markup and route, filters the markups by the saved content filter plus an on-map-only
 * flag, and builds a header followed by rows whose ticks come from the highlight sets in
 * `selection`. Init seeds those highlights from the folder's current markups and route items, then
 * collects the filter; separate collectors rebuild the list whenever either highlight set changes.
 * Dialog, sort and filter requests sit in nullable flows until the screen clears them with the
 * matching on...Presented call. Done splits the change through `reportGenerator`, applies it,
 * syncs, clears highlights and emits `close`.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.DisplayDialog
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.Failure
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ContentFilter
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.common.MarkupThumbnail
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.repository.ContentFilterAndSortRepository
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesSelectedByFolderUseCase
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilterEventProperties
import com.galrotra.galrotra.content.presentation.contentFilter.shouldInclude
import com.galrotra.galrotra.content.presentation.markupList.MarkupListEvent
import com.galrotra.galrotra.content.presentation.markupList.MarkupListItem
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import com.galrotra.galrotra.map.FeatureContentSelectionRepository
import com.galrotra.galrotra.map.MapStateRepository
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.markups.data.entity.Markup
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.domain.repository.CollectionRepository
import com.usercreatedcontent.domain.repository.RouteRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The edit-folder screen: every markup and route of the user, those in the folder ticked (the map's highlighted
 * content, [FeatureContentSelectionRepository]); Done puts the ticked ones in the folder and takes the others out,
 * except content shared by someone else, which stays as it is (the user is told), then syncs the folders.
 */
@HiltViewModel
class EditCollectionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val markupRepository: WrapperMarkupRepository,
    private val routeRepository: RouteRepository,
    private val collectionRepository: CollectionRepository,
    private val selection: FeatureContentSelectionRepository,
    private val contentFilterAndSortRepository: ContentFilterAndSortRepository,
    private val userRepository: UserRepository,
    private val synchronizer: Synchronizer,
) : ViewModel() {

    /** The sort dialog's request: the sort kept for [currentSort]'s lists is offered. */
    data class SortOptionsParams(val currentSort: MarkupType)

    /** The content filter in force ([current]). */
    class ContentFilterParams(private val filter: StateFlow<ContentFilter>) {
        val current: ContentFilter get() = filter.value
    }

    /**
     * When no id was saved, init seeds no highlights and never collects the filter, so only
     * `onResume` refreshes the list, and `onDoneWithRoutes` returns at once.
     */
    private val collectionId: String? = savedStateHandle.get<String>("collection_id")

    /**
     * Built from the injected repositories rather than injected itself; only `onDoneWithRoutes`
     * uses it.
     */
    private val reportGenerator = EditContentReportGenerator(
        userRepository,
        FetchRoutesSelectedByFolderUseCase(routeRepository, selection, collectionRepository),
        Dispatchers.IO,
    )

    /**
     * Every undeleted markup as of the last refresh, unfiltered; this whole list goes to the
     * report generator.
     */
    private var allMarkups: List<Markup> = emptyList()
    /**
     * The filtered subset of `allMarkups`: what the list shows, what the header counts and what
     * select all and row clicks act on.
     */
    private var markups: List<Markup> = emptyList()
    /**
     * Non-deleted routes; the content filter and the on-map-only flag are not applied to them.
     */
    private var routes: List<Route> = emptyList()
    /**
     * The folder's markups when the screen opened; empty when there is no id or the fetch fails.
     */
    private var initialMarkups: List<Markup> = emptyList()
    /**
     * Mirrors `markups` after each refresh and is handed to `launchAndCollectMarkups` with this
     * view model.
     */
    private val listedMarkups = MutableStateFlow<List<Markup>>(emptyList())

    /** The photos of the listed markups, by markup. */
    internal val _markupsAndThumbnails = MutableStateFlow<Map<String, List<String>>>(emptyMap())

    /**
     * Copied into the filter's `onMapOnly` on each refresh; the saved filter itself is left
     * unchanged.
     */
    private val _showOnMapOnly = MutableStateFlow(false)
    val showOnMapOnly: StateFlow<Boolean> = _showOnMapOnly.asStateFlow()

    private val _markupListItems = MutableStateFlow<List<MarkupListItem>>(emptyList())
    val markupListItems: StateFlow<List<MarkupListItem>> = _markupListItems.asStateFlow()

    /**
     * With no replay and one spare buffer slot, an emit while nothing collects is dropped rather
     * than suspended, so a late collector misses it.
     */
    val cameraPositionRequested = MutableSharedFlow<ONXEnvelope>(extraBufferCapacity = 1)
    val close = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val _presentDialog = MutableStateFlow<DisplayDialog?>(null)
    val presentDialog: StateFlow<DisplayDialog?> = _presentDialog.asStateFlow()

    /**
     * Being a StateFlow, setting an equal `SortOptionsParams` again before
     * `onSortOptionsPresented` clears it emits nothing new.
     */
    private val _presentSortOptions = MutableStateFlow<SortOptionsParams?>(null)
    val presentSortOptions: Flow<SortOptionsParams> = _presentSortOptions.filterNotNull()

    private val _presentContentFilter = MutableStateFlow<ContentFilterEventProperties?>(null)
    val presentContentFilter: Flow<ContentFilterEventProperties> = _presentContentFilter.filterNotNull()

    /**
     * Wraps the repository's flow, so `current` always reads the filter in force at that moment.
     */
    val contentFilterParams = ContentFilterParams(contentFilterAndSortRepository.selectedContentFilter)

    init {
        // Runs in its own coroutine because the collection may never end.
        viewModelScope.launch { launchAndCollectMarkups(listedMarkups, this@EditCollectionViewModel) }
        viewModelScope.launch {
            // Seeding and the filter collection both live in this coroutine, so without an id
            // neither happens.
            val id = collectionId ?: return@launch
            // A failed fetch gives an empty list, as if the folder held no markups.
            initialMarkups = markupRepository.fetchCollectionMarkups(id).getOrNull().orEmpty()
            // Changing the highlights fires the collectors below, which rebuild the list with
            // these ticks.
            selection.setHighlightedMarkups(initialMarkups.map { it.uuid })
            // A route counts as in the folder when its item is of type ROUTE and has no
            // `removedAt`; its `entityId` becomes the highlight id.
            selection.setHighlightedRoutes(
                collectionRepository.getCollectionsItems(id).filter { it.type == ContentItemType.ROUTE && it.removedAt == null }.map { it.entityId }
            )
            // Collecting a StateFlow delivers its current value first, so the first refresh runs
            // here, after the highlights are seeded, and again on each filter change.
            contentFilterAndSortRepository.selectedContentFilter.collect { refresh() }
        }
        viewModelScope.launch { selection.highlightedMarkupIDs.collect { showList() } }
        viewModelScope.launch { selection.highlightedRouteIDs.collect { showList() } }
    }

    /**
     * Reloading on resume also re-reads the map extent for the on-map-only filter.
     */
    fun onResume() = refresh()

    /**
     * Each call launches its own coroutine: it reads the user id and filter, fetches all undeleted
     * markups without geometry, keeps those `shouldInclude` accepts, then takes one snapshot of
     * the routes.
     */
    private fun refresh() {
        viewModelScope.launch {
            val userId = userRepository.currentUserIdOrEmpty
            val filter = contentFilterAndSortRepository.selectedContentFilter.value.copy(onMapOnly = _showOnMapOnly.value)
            allMarkups = markupRepository.fetchAllUndeletedMarkupsNoGeometry()
            // The extent is read once here; moving the map does not change the list until the next
            // refresh.
            markups = allMarkups.filter { filter.shouldInclude(userId, it, MapStateRepository.extent.value) }
            // `first()` takes one emission, so later route changes appear only on the next
            // refresh.
            routes = routeRepository.getAllRoutes().first().filter { !it.deleted }
            listedMarkups.value = markups
            showList()
        }
    }

    /**
     * Reads the saved sort on every call. TYPE orders by the type's ordinal, with ties newest
     * first.
     */
    private fun comparator(): Comparator<Markup> = when (contentFilterAndSortRepository.selectedContentRouteSort.value) {
        SortType.TYPE -> ThenByCreatedDescendingComparator(compareBy { it.type.ordinal })
        SortType.NEW_TO_OLD -> CreatedDescendingComparator()
        SortType.OLD_TO_NEW -> CreatedComparator()
        SortType.ASCENDING_NAME -> NameComparator()
        SortType.DESCENDING_NAME -> NameDescendingComparator()
    }

    /**
     * Only the markups are sorted; the routes follow them in the order the repository gave. Markup
     * rows take their visibility from `isSelected`.
     */
    private fun showList() {
        val markupIds = selection.highlightedMarkupIDs.value
        val routeIds = selection.highlightedRouteIDs.value
        val items = markups.sortedWith(comparator()).map { markup ->
            MarkupListItem.MarkupItem.fromMarkup(
                markup, MarkupType.getName(markup.type), MarkupThumbnail.MarkupIconResources(R.drawable.ic_waypoint_pin),
                isChecked = markup.uuid in markupIds, isVisible = markup.isSelected,
            )
        } + routes.map { route ->
            MarkupListItem.MarkupItem.fromUCCRoute(
                route, MarkupType.getName(MarkupType.ROUTE), MarkupThumbnail.MarkupIconResources(R.drawable.ic_route), null,
                isChecked = route.contentItemId in routeIds, isVisible = route.isVisible, isInSharedFolder = false,
            )
        }
        // Only listed items are counted, so highlights hidden by the filter are left out. With 3
        // markups listed, 2 of them highlighted, a third highlighted but filtered out, and 1 of 2
        // routes highlighted, the header shows 3 of 5.
        val selected = markups.count { it.uuid in markupIds } + routes.count { it.contentItemId in routeIds }
        val header = MarkupListItem.MarkupListHeaderItem(
            count = selected,
            total = markups.size + routes.size,
            filterCount = filterCount(contentFilterAndSortRepository.selectedContentFilter.value),
            selectAllChecked = areAllMarkupAndRoutesSelected(
                markups.all { it.uuid in markupIds }, routes.all { it.contentItemId in routeIds },
            ),
            onlyOnMapChecked = _showOnMapOnly.value,
            showSelect = true,
        )
        // The header is always the first item, followed by the markup rows and then the route
        // rows.
        _markupListItems.value = listOf(header) + items
    }

    fun onEvent(event: MarkupListEvent) {
        viewModelScope.launch {
            // Events run in a coroutine because the camera request suspends on `emit`. A click
            // looks up only `markups`, so clicking a route row moves nothing. The envelope spans
            // bottom-left to top-right of the markup's bounds.
            when (event) {
                is MarkupListEvent.CheckChanged ->
                    if (event.type == MarkupType.ROUTE) selection.toggleHighlightedRoutes(event.uuid) else selection.toggleHighlightedMarkups(event.uuid)
                is MarkupListEvent.SelectAllClicked -> {
                    // Select all passes only the listed items' ids, or empty lists when unchecked;
                    // routes and markups are set separately.
                    selection.setHighlightedMarkups(if (event.checked) markups.map { it.uuid } else emptyList())
                    selection.setHighlightedRoutes(if (event.checked) routes.map { it.contentItemId } else emptyList())
                }
                is MarkupListEvent.OnClickEvent -> markups.firstOrNull { it.uuid == event.uuid }?.let { markup ->
                    cameraPositionRequested.emit(
                        ONXEnvelope(
                            pt1 = ONXPoint(latitude = markup.bottomLatitude, longitude = markup.leftLongitude),
                            pt2 = ONXPoint(latitude = markup.topLatitude, longitude = markup.rightLongitude),
                        )
                    )
                }
                is MarkupListEvent.OnlyOnMap -> {
                    // Set before `refresh`, which reads this flag into the filter.
                    _showOnMapOnly.value = event.checked
                    refresh()
                }
                // The sort is keyed by `MarkupType.NONE`, the same key `sortOptionClicked` saves
                // under.
                MarkupListEvent.SortOptionClicked -> _presentSortOptions.value = SortOptionsParams(MarkupType.NONE)
                MarkupListEvent.FilterClicked -> _presentContentFilter.value =
                    ContentFilterEventProperties(MarkupType.NONE, AnalyticsEvent.MarketingOrigin.CONTENT_COLLECTION_DETAIL, selectModeEnabled = true)
                else -> Unit
            }
        }
    }

    fun sortOptionClicked(type: SortType) {
        viewModelScope.launch {
            // The save completes before `showList`, which reads the sort through `comparator`.
            contentFilterAndSortRepository.saveSelectedContentSort(MarkupType.NONE, type)
            showList()
        }
    }

    /**
     * Clearing stops the dialog from being presented again to the next collector.
     */
    fun onDialogPresented() {
        _presentDialog.value = null
    }

    fun onSortOptionsPresented() {
        _presentSortOptions.value = null
    }

    fun onContentFilterMenuPresented() {
        _presentContentFilter.value = null
    }

    /** Done: the folder gets the ticked content; what is someone else's stays as it is, after the user is told. */
    fun onDoneWithRoutes() {
        // Without a folder id, Done does nothing and the screen stays open.
        val id = collectionId ?: return
        viewModelScope.launch {
            // Only the markup highlights are passed; the generator reaches route selections
            // through its own use case.
            val report = reportGenerator.generateReport(id, allMarkups, selection.highlightedMarkupIDs.value.toList(), initialMarkups)
            // On success the change is applied at once. Otherwise the user sees a dialog, where
            // Continue applies only the `unprotectMarkups` part and Cancel has no action of its
            // own.
            if (report.isSuccess) {
                apply(id, report.unprotectMarkups)
            } else {
                val (title, message) = report.generateDialogText()
                _presentDialog.value = DisplayDialog(
                    title = title,
                    message = message,
                    positiveButton = R.string.content_list_continue.asStringWrapper(),
                    negativeButton = R.string.cancel.asStringWrapper(),
                    positiveButtonAction = { viewModelScope.launch { apply(id, report.unprotectMarkups) } },
                )
            }
        }
    }

    /**
     * Both updates run even if the first fails; any failure returns early, so the highlights stay
     * and the screen does not close.
     */
    private suspend fun apply(collectionId: String, changes: UnprotectedMarkupsAndRoutes) {
        val markupsEdited = markupRepository.updateCollectionMarkupEntities(
            collectionId = collectionId,
            markupIdsToAdd = changes.markupsToAdd,
            markupIdsToRemove = changes.markupsToRemove.map { it.uuid },
        )
        val routesEdited = markupRepository.updateCollectionRouteEntities(
            collectionId = collectionId,
            routeIdsToAdd = changes.routeIdsToAdd,
            routeIdsToRemove = changes.routeIdsToRemove,
        )
        if (markupsEdited is Failure || routesEdited is Failure) return
        // Syncs only when at least one update yields a non-null value.
        if (markupsEdited.getOrNull() != null || routesEdited.getOrNull() != null) synchronizer.syncCollections()
        // Highlights are cleared before `close`, so the map no longer shows the folder's selection
        // when the screen goes.
        selection.clearAllHighlights()
        close.emit(Unit)
    }

    /** Cancel: the folder stays as it was. */
    fun onCancel(collectionId: String?) {
        selection.clearAllHighlights()
        // `tryEmit` works outside a coroutine; with no collector and the buffer slot free, the
        // value is dropped.
        close.tryEmit(Unit)
    }
}
