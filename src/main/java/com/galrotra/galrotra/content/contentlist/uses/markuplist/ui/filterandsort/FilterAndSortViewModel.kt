/*
 * Backs a filter-and-sort menu for the content list and tracks how many filters are applied. The
 * state starts from the top-level menu template. It is then kept current by two collectors started
 * in init: repository rules re-derive the menu, and the selected content filter sets the applied
 * count. onMenuSelection turns a menu event into either a dispatched filter-dialog event or a sort
 * request to the use case. The same template is also passed as the original menu whenever rules
 * change.
 */
package com.galrotra.galrotra.content.contentlist.uses.markuplist.ui.filterandsort

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.migration.MarkupType
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.contentlist.filters.filterCount
import com.galrotra.galrotra.content.contentlist.filters.menu.FilterAndSortMenuEvent
import com.galrotra.galrotra.content.contentlist.filters.menu.FilterAndSortState
import com.galrotra.galrotra.content.contentlist.filters.menu.updateMenuByAppliedRules
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.RulesRepository
import com.galrotra.galrotra.content.contentlist.filters.rules.UserContentRules
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.content.contentlist.uses.markuplist.presentContentFilter
import com.galrotra.galrotra.content.contentlist.uses.markuplist.usecases.ContentFilterUseCase
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilterEventProperties
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import com.galrotra.search.R as SearchR
import com.galrotra.ui.compose.contextmenu.Menu
import com.galrotra.ui.compose.contextmenu.SingleItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FilterAndSortViewModel @Inject constructor(@UserContentRules rulesRepository: RulesRepository, private val contentFilterUseCase: ContentFilterUseCase) :
    ViewModel() {
    /**
     * The menu must start non-null, because onRulesUpdated only rewrites a non-null menu; a null
     * menu here would stay null forever.
     */
    private val _state = MutableStateFlow(FilterAndSortState(filterAndSortMenu = contentFilterAndSortMenu))
    val state: StateFlow<FilterAndSortState> = _state.asStateFlow()

    /**
     * The value is null until the repository first emits, which tells "no rules yet" apart from an
     * empty list. Eagerly starts collecting as soon as the view model is built.
     */
    val rules: StateFlow<List<Rule>?> = rulesRepository.rules.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped rather than
     * queued for a later subscriber.
     */
    val contentDispatchEvent: MutableSharedFlow<ContentDispatchEvent> = MutableSharedFlow()

    init {
        // Each collector gets its own child coroutine because collecting an ongoing flow does not
        // return. Run in sequence, the second collector would never start.
        viewModelScope.launch {
            launch { rulesRepository.rules.collect { onRulesUpdated(it) } }
            launch {
                // Each emitted filter replaces only appliedFilterCount, and the menu is left
                // untouched.
                contentFilterUseCase.selectedContentFilter.collect { filter ->
                    _state.update { it.copy(appliedFilterCount = filter.filterCount()) }
                }
            }
        }
    }

    /**
     * Events other than these two kinds are ignored.
     */
    fun onMenuSelection(event: FilterAndSortMenuEvent) {
        if (event == FilterAndSortMenuEvent.InvokeFilterDialog) {
            viewModelScope.launch {
                // The filter event uses MarkupType.NONE and the land-area select-mode marketing
                // origin, and is emitted for observers to act on.
                val contentEvent = presentContentFilter(
                    ContentFilterEventProperties(MarkupType.NONE, AnalyticsEvent.MarketingOrigin.LAND_AREA_SELECT_MODE)
                )
                contentDispatchEvent.emit(contentEvent)
            }
        } else if (event is FilterAndSortMenuEvent.SortMenuType) {
            viewModelScope.launch {
                // Sorting is only forwarded here; this method does not change the state.
                contentFilterUseCase.onContentSorted(event.sortType)
            }
        }
    }

    /**
     * Also driven from init for every rules emission. The current menu is combined with the
     * unmodified template and the rules; a null menu stays null.
     */
    fun onRulesUpdated(rules: List<Rule>) {
        _state.update { state ->
            state.copy(
                filterAndSortMenu = state.filterAndSortMenu?.let {
                    it.updateMenuByAppliedRules(
                        originalMenu = contentFilterAndSortMenu,
                        rules = rules
                    )
                }
            )
        }
    }
}

/**
 * The Filter entry fires InvokeFilterDialog. The Sort submenu title has no event, and its five
 * entries each carry their SortType, with icons only on the two name orders.
 */
val contentFilterAndSortMenu = Menu(
    items = listOf(
        // Filter
        SingleItem(
            text = R.string.land_area_filer_filters.asStringWrapper(),
            icon = SearchR.drawable.ic_search_filter,
            event = FilterAndSortMenuEvent.InvokeFilterDialog
        ),

        // Sort
        Menu(
            titleEntry = SingleItem(
                text = R.string.land_area_filer_sort_order.asStringWrapper(),
                icon = R.drawable.ic_sort
            ),
            items = listOf(
                SingleItem(
                    text = SortType.TYPE.displayNameRes.asStringWrapper(),
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.TYPE)
                ),
                SingleItem(
                    text = SortType.NEW_TO_OLD.displayNameRes.asStringWrapper(),
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.NEW_TO_OLD)
                ),
                SingleItem(
                    text = SortType.OLD_TO_NEW.displayNameRes.asStringWrapper(),
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.OLD_TO_NEW)
                ),
                SingleItem(
                    text = SortType.DESCENDING_NAME.displayNameRes.asStringWrapper(),
                    icon = R.drawable.ic_sort_descending,
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.DESCENDING_NAME)
                ),
                SingleItem(
                    text = SortType.ASCENDING_NAME.displayNameRes.asStringWrapper(),
                    icon = R.drawable.ic_sort_ascending,
                    event = FilterAndSortMenuEvent.SortMenuType(SortType.ASCENDING_NAME)
                ),
            )
        )
    ),
)
