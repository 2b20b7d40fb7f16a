/*
 * Backs the content list's filter, sort and search controls. It seeds a UI state from the
 * repository's and synchronizer's current values, then keeps the filter count and sync status
 * current by collecting their flows. User changes to the viewport filter, title search and sort
 * are written back to the repository, and each sends an analytics event. ugcType, set through
 * setContentType, is the key the sort is saved under and picks the analytics labels, so it should
 * be set before sorting or opening filters. Filter clicks emit a dispatch event on
 * contentDispatchEvent for the UI to collect.
 */
package com.galrotra.galrotra.content.contentlist.filters

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent.ContentListFilterEnabled.ContentFilterType
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarketingOrigin
import com.galrotra.analyticsevents.external.AnalyticsEvent.ShowMapContent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.galrotra.content.common.analytics.MyContentAnalyticsEventType.ContentListSortedEvent
import com.galrotra.galrotra.content.common.analytics.MyContentAnalyticsEventType.FilterContentListClearedEvent
import com.galrotra.galrotra.content.common.analytics.MyContentAnalyticsEventType.FilterContentListEvent
import com.galrotra.galrotra.content.common.analytics.MyContentListAnalyticsManager
import com.galrotra.galrotra.content.contentlist.filters.rules.castToMarkupType
import com.galrotra.galrotra.content.contentlist.filters.scope.ContentDisplayRulesScope
import com.galrotra.galrotra.content.contentlist.filters.state.ContentDisplayRulesState
import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.content.contentlist.uses.markuplist.presentContentFilter
import com.galrotra.galrotra.content.domain.repository.ContentFilterAndSortRepository
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilterEventProperties
import com.galrotra.galrotra.content.presentation.sortOptions.SortOptionDisplay
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import com.galrotra.galrotra.domain.markups.MarkupEventManager
import com.galrotra.galrotra.sync.Synchronizer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ContentDisplayRulesViewModel(
    private val synchronizer: Synchronizer,
    private val contentFilterAndSortRepository: ContentFilterAndSortRepository,
    private val applicationContext: Context,
    private val markupEventManager: MarkupEventManager,
    private val send: SendAnalyticsEventUseCase,
    private val myContentListAnalyticsManager: MyContentListAnalyticsManager,
) : ViewModel(), ContentDisplayRulesScope {
    /**
     * Read synchronously from the current repository and synchronizer values. Text search and the
     * filter start enabled. filterCount is not set here; the first collector in init fills it in.
     */
    private val _uiState =
        MutableStateFlow(
            ContentDisplayRulesState(
                filterByViewport = contentFilterAndSortRepository.selectedContentFilter.value.onMapOnly,
                titleFilter = contentFilterAndSortRepository.titleSearchFilter.value,
                textSearchEnabled = true,
                enableMyFilter = true,
                isSyncing = synchronizer.markupsSynchronizing.value,
                lastSyncText = synchronizer.latestMarkupSyncDate.lastSyncString(applicationContext),
            ),
        )

    val uiState = _uiState.asStateFlow()

    /**
     * Created without replay or buffer, so an event emitted while nothing collects is dropped, and
     * with collectors present emit suspends until they receive it.
     */
    val contentDispatchEvent = MutableSharedFlow<ContentDispatchEvent>()

    /**
     * Starts from the saved sort, so the saved option shows as disabled from the first frame.
     */
    private val _sortOptions = MutableStateFlow(withSortType(currentSortType = contentFilterAndSortRepository.selectedContentRouteSort.value))
    val sortOptions = _sortOptions.asStateFlow()

    /**
     * Stays NONE until setContentType runs, and the sort is then saved under NONE.
     */
    var ugcType = MarkupType.NONE

    init {
        // Each collector gets its own child coroutine so one collection cannot hold up the other.
        // Both end when viewModelScope is cancelled.
        viewModelScope.launch {
            launch {
                contentFilterAndSortRepository.selectedContentFilter.collect { filter ->
                    _uiState.update {
                        it.copy(filterCount = filter.filterCount())
                    }
                }
            }

            launch {
                // lastSyncText is recomputed on every change of the syncing flag, so the text also
                // refreshes when a sync finishes.
                synchronizer.markupsSynchronizing.collect { isSyncing ->
                    _uiState.update {
                        it.copy(
                            isSyncing = isSyncing,
                            lastSyncText = synchronizer.latestMarkupSyncDate.lastSyncString(applicationContext),
                        )
                    }
                }
            }
        }
    }

    /**
     * The markup manager notification and the ShowMapContent event are sent at once. The state
     * update, the save and the list analytics run later in the coroutine, in that order.
     */
    override fun onFilterByViewportChanged(
        filterByViewport: Boolean,
        marketingOrigin: MarketingOrigin,
        selectionEnabled: Boolean,
    ) {
        markupEventManager.onlyViewOnMapToggled(filterByViewport)
        send(ShowMapContent(onOrOff = filterByViewport))

        viewModelScope.launch {
            _uiState.update { it.copy(filterByViewport = filterByViewport) }

            // Copying the current filter keeps every other criterion and changes only onMapOnly.
            val filter = contentFilterAndSortRepository.selectedContentFilter.value.copy(onMapOnly = filterByViewport)
            contentFilterAndSortRepository.saveSelectedContentFilter(filter)

            // Turning the filter on reports it together with the saved filter. Turning it off
            // reports a cleared event instead, which carries no filter.
            if (filterByViewport) {
                myContentListAnalyticsManager.send(
                    FilterContentListEvent(
                        filterType = ContentFilterType.VISIBLE_ON_MAP,
                        contentFilter = filter,
                        selectModeEnabled = selectionEnabled,
                        origin = marketingOrigin.propertyName,
                    ),
                )
            } else {
                myContentListAnalyticsManager.send(
                    FilterContentListClearedEvent(
                        filterType = ContentFilterType.VISIBLE_ON_MAP,
                        origin = marketingOrigin.propertyName,
                        selectModeEnabled = selectionEnabled,
                    ),
                )
            }
        }
    }

    /**
     * Reduces the given types to the single MarkupType used for sort keys and analytics labels.
     */
    fun setContentType(types: List<Any>) {
        ugcType = types.castToMarkupType()
    }

    override fun onSyncClick() {
        // Skips the request while a markup sync is running, so repeated taps start at most one
        // resync.
        if (!synchronizer.markupsSynchronizing.value) {
            synchronizer.resyncMarkups()
        }
    }

    fun setEnableTextSearch(enableTextSearch: Boolean) {
        if (!enableTextSearch) {
            // Disabling clears the title filter by sending empty input. That writes an empty title
            // filter to the repository, and because its length is 0 it sends no analytics event.
            onSearchInputChange("", false)
        }

        viewModelScope.launch {
            _uiState.update { it.copy(textSearchEnabled = enableTextSearch) }
        }
    }

    /**
     * Builds one entry per SortType with only the current one disabled. For example, if B is
     * current among A, B and C, then A and C are enabled. A null current sort leaves every entry
     * enabled.
     */
    fun withSortType(currentSortType: SortType?): List<SortOptionDisplay> =
        SortType.entries.map { sort ->
            SortOptionDisplay(
                displayName = sort.displayNameRes.asStringWrapper(),
                sortType = sort,
                isEnabled = sort != currentSortType,
            )
        }

    fun setSortOption(
        sortType: SortType,
        isSelectModeEnabled: Boolean,
    ) {
        // Only the save is launched. The analytics event and the option rebuild below run straight
        // away, possibly before the save completes.
        viewModelScope.launch {
            contentFilterAndSortRepository.saveSelectedContentSort(ugcType, sortType)
        }

        // Select mode takes precedence over the content type. For example, TRACK outside select
        // mode gives "track list", while NONE falls back to the all-content origin, or to "" if it
        // has no event name.
        val propertyValue = if (isSelectModeEnabled) {
            MarketingOrigin.CONTENT_SELECT_CARD.eventName.orEmpty()
        } else {
            when (ugcType) {
                MarkupType.WAYPOINT -> "waypoint list"
                MarkupType.DISTANCE -> "line list"
                MarkupType.AREA -> "shape list"
                MarkupType.TRACK -> "track list"
                MarkupType.ROUTE -> "route list"
                else -> MarketingOrigin.ALL_CONTENT_LIST.eventName.orEmpty()
            }
        }

        myContentListAnalyticsManager.send(
            eventType =
            ContentListSortedEvent(
                sortType = sortType,
                origin = propertyValue,
            ),
        )

        // Rebuilding marks the newly chosen sort as the disabled entry.
        _sortOptions.update {
            withSortType(sortType)
        }
    }

    override fun onFilterClick(isSelectModeEnabled: Boolean) {
        // Properties are built from ugcType at the time of the click. emit may suspend until the
        // UI's collectors take the event.
        viewModelScope.launch {
            val event =
                ContentFilterEventProperties(
                    ugcType,
                    MarketingOrigin.CONTENT_FILTER,
                    isSelectModeEnabled,
                )

            val dispatchEvent = presentContentFilter(event)
            contentDispatchEvent.emit(dispatchEvent)
        }
    }

    override fun onSearchInputChange(
        input: String,
        selectionEnabled: Boolean,
    ) {
        viewModelScope.launch {
            // The state is updated before the repository so the field shows the typed text even
            // while the filter is still being applied.
            _uiState.update { it.copy(titleFilter = input) }
            contentFilterAndSortRepository.applyTitleFilter(input)

            // track searching by input
            if (input.length == 1) {
                // Fires only when the input is exactly one character long, which happens once per
                // started search. Typing "abc" sends one event, and clearing it and typing again
                // sends another.
                myContentListAnalyticsManager.send(
                    FilterContentListEvent(
                        filterType = ContentFilterType.TEXT_SEARCH,
                        contentFilter = contentFilterAndSortRepository.selectedContentFilter.value,
                        selectModeEnabled = selectionEnabled,
                        type = ugcType,
                        origin = "my content",
                    ),
                )
            }
        }
    }
}
