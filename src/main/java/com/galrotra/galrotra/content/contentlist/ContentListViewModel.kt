/*
 * Exposes a provider's selected content both as screen state and as paged list data, and passes
 * rule changes and events back to that provider. selectedItemsShared holds the provider's latest
 * selection and logs its counts. It feeds uiState, which adds the provider's busy flag, and
 * contentList, which keeps only items visible in the menu. pagedItems builds a new in-memory pager
 * whenever that filtered list changes.
 */
package com.galrotra.galrotra.content.contentlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.galrotra.core.log.Log
import com.galrotra.galrotra.content.contentlist.filters.rules.RuleList
import com.galrotra.galrotra.content.contentlist.providers.group.GroupUserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentList
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListInfo
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.ui.compose.paging.newInMemoryPager
import com.galrotra.ui.viewmodel.forViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Pages hold 50 items, the next page loads when the view comes within 30 items of a loaded edge,
 * and at most 150 items (three pages) are kept, with no placeholders.
 */
private val pagerConfig = PagingConfig(
    pageSize = 50,
    prefetchDistance = 30,
    enablePlaceholders = false,
    maxSize = 150,
    jumpThreshold = 50,
)

@HiltViewModel
class ContentListViewModel @Inject constructor(private val groupUserGeneratedContentProvider: GroupUserGeneratedContentProvider) :
    ViewModel() {

    // Starting with a default ContentList means both downstream flows always have a value before
    // the provider emits.
    private val selectedItemsShared: StateFlow<ContentList> = groupUserGeneratedContentProvider.selectedItems.onEach {
        Log.d(
            "${it.contentProviderKey} displayable items in view model: ${it.filteredCount} of ${it.unfilteredCount} total items",
            tag = "UGCContent"
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.forViewModel,
        ContentList()
    )

    // The filters field gets the full contentList, including items hidden from the menu, while the
    // counts come straight from the provider.
    val uiState = combine(
        groupUserGeneratedContentProvider.isWorking,
        selectedItemsShared
    ) { isBusy, itemsState ->
        ContentListState(
            contentListInfo = ContentListInfo(
                totalCount = itemsState.unfilteredCount,
                filteredCount = itemsState.filteredCount,
                filters = itemsState.contentList
            ),
            loading = isBusy
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.forViewModel,
        ContentListState()
    )

    // The initial value is null rather than an empty list, so pagedItems skips it through
    // filterNotNull and builds no pager before real data arrives.
    private val contentList: StateFlow<List<ContentListItem>?> =
        selectedItemsShared.map { items -> items.contentList.filter { it.meta().visibleInMenu } }
            .stateIn(
                viewModelScope,
                SharingStarted.forViewModel,
                null
            )

    // transformLatest cancels the previous pager's flow when a new list arrives, and cachedIn
    // shares the resulting paging data across collectors for the view model's lifetime.
    val pagedItems: Flow<PagingData<ContentListItem>> =
        contentList.filterNotNull()
            .transformLatest { items -> emitAll(newInMemoryPager(pagerConfig, items).flow) }
            .cachedIn(viewModelScope)

    // The call returns at once, and the provider call is cancelled if the view model is cleared.
    fun applyRules(rules: RuleList) {
        viewModelScope.launch {
            groupUserGeneratedContentProvider.select(rules)
        }
    }

    fun onEvent(event: ContentEvent) {
        viewModelScope.launch {
            groupUserGeneratedContentProvider.onEvent(event)
        }
    }
}
