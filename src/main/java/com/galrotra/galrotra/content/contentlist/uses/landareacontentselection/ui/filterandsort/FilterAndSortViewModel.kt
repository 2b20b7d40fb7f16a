/*
 * Drives the land-area content selection's filter-and-sort menu. It holds a FilterAndSortState
 * that starts from the static land-area menu and keeps it in step with the shared rule list and
 * the use case's selected content filter. Menu taps come back through onMenuSelection, which does
 * one of three things: toggles the collection rule, asks for the filter dialog through
 * contentDispatchEvent, or passes a sort type to the use case.
 */
package com.galrotra.galrotra.content.contentlist.uses.landareacontentselection.ui.filterandsort

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.contentlist.filters.filterCount
import com.galrotra.galrotra.content.contentlist.filters.filteringByCollectionRule
import com.galrotra.galrotra.content.contentlist.filters.menu.FilterAndSortMenuEvent
import com.galrotra.galrotra.content.contentlist.filters.menu.FilterAndSortState
import com.galrotra.galrotra.content.contentlist.filters.menu.updateMenuByAppliedRules
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.content.contentlist.uses.landareacontentselection.LandAreaManageContentUseCase
import com.galrotra.galrotra.content.contentlist.uses.landareacontentselection.usecases.LandAreaSharedRules
import com.galrotra.galrotra.content.contentlist.uses.markuplist.presentContentFilter
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilterEventProperties
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FilterAndSortViewModel(
    savedStateHandle: SavedStateHandle,
    private val rulesRepository: LandAreaSharedRules,
    private val landAreaManageContentUseCase: LandAreaManageContentUseCase
) : ViewModel() {
    /**
     * Seeded with the static menu so the UI has a menu to show before the first combine emission
     * in init replaces it.
     */
    private val _state = MutableStateFlow(
        FilterAndSortState(
            filterAndSortMenu = landAreaFilterAndSortMenu
        )
    )

    val state: StateFlow<FilterAndSortState> = _state.asStateFlow()
    /**
     * Eagerly shared copy of the repository rules, so onMenuSelection can read the latest value
     * without suspending. It is null until the repository's flow first emits.
     */
    private val rules: StateFlow<List<Rule>?> = rulesRepository.rules.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    /**
     * One-shot events for the screen. Because this is a plain MutableSharedFlow with no replay, an
     * event emitted while nothing collects is not kept.
     */
    val contentDispatchEvent = MutableSharedFlow<ContentDispatchEvent>()

    /**
     * Read once at construction from the saved state. This id is the one the collection rule is
     * built with when onMenuSelection adds or removes it.
     */
    private val collectionId: String = savedStateHandle["collection_id"] ?: ""

    init {
        viewModelScope.launch {
            // Recomputes the state whenever either the rules or the selected filter emits, using
            // the latest value of each. collect() keeps this running until viewModelScope is
            // cancelled.
            combine(
                rulesRepository.rules,
                landAreaManageContentUseCase.selectedContentFilter,
            ) { rules, selectedContentFilter ->
                _state.update {
                    // The menu is rebuilt from the static landAreaFilterAndSortMenu template
                    // against the applied rules, not from the previous menu's marks. If the
                    // current menu is null it stays null.
                    val menu = it.filterAndSortMenu
                        ?.updateMenuByAppliedRules(
                            filterMenu = landAreaFilterAndSortMenu,
                            appliedRules = rules
                        )
                    // The badge count adds one for the collection rule on top of the content
                    // filter's own count. For example, two selected filters plus an active
                    // collection rule give 3.
                    it.copy(
                        filterAndSortMenu = menu,
                        filterCount = selectedContentFilter.filterCount() + if (rules.filteringByCollectionRule()) 1 else 0
                    )
                }
            }.collect()
        }
    }

    fun onMenuSelection(event: FilterAndSortMenuEvent?) {
        when (event) {
            FilterAndSortMenuEvent.FilterByCollection -> {
                // Acts as a toggle. The current rule state decides whether the collection filter
                // is switched off and its rule removed, or switched on and its rule added. The use
                // case is told first, then the repository is changed, which in turn drives the
                // combine in init.
                if (rules.filteringByCollectionRule()) {
                    landAreaManageContentUseCase.onFilterByLandAreaCollection(false)
                    rulesRepository.removeRules(listOf(Rule.Collection(collectionId, false)))
                } else {
                    landAreaManageContentUseCase.onFilterByLandAreaCollection(true)
                    rulesRepository.addRules(listOf(Rule.Collection(collectionId, false)))
                }
            }

            FilterAndSortMenuEvent.InvokeFilterDialog -> {
                // emit is a suspending call, so it is launched in viewModelScope rather than
                // called directly from this non-suspending handler.
                viewModelScope.launch {
                    contentDispatchEvent.emit(
                        presentContentFilter(
                            ContentFilterEventProperties(
                                markupType = MarkupType.NONE,
                                marketingOrigin = AnalyticsEvent.MarketingOrigin.LAND_AREA_SELECT_MODE
                            )
                        )
                    )
                }
            }

            is FilterAndSortMenuEvent.SortMenuType -> {
                // The chosen sort type is handed to the use case inside viewModelScope, so the
                // work is cancelled along with the view model.
                viewModelScope.launch {
                    landAreaManageContentUseCase.onContentSorted(event.sortType)
                }
            }

            // A null event is ignored.
            null -> {}
        }
    }
}
