package com.galrotra.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.search.searchby.api.search.Search
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.search.searchby.api.search.SearchConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The search screen's state: the text typed is searched (after a short pause) in the current mode,
 * and a picked result moves the map to it.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val search: Search,
    val searchConfig: SearchConfig,
    private val searchEventManager: SearchEventManager,
    private val mapRepository: MapRepository,
    private val send: SendAnalyticsEventUseCase,
) : ViewModel() {

    internal val _state = MutableStateFlow(SearchState(searchMode = SearchMode.LOCATION, querySuggestions = emptyList()))
    val state: StateFlow<SearchState> = _state.asStateFlow()

    private val queries = MutableStateFlow("")

    init {
        viewModelScope.launch {
            @OptIn(FlowPreview::class)
            // The pause is timed off the main thread; each search then runs on the view model's scope.
            queries.debounce(SEARCH_DELAY_MS).flowOn(Dispatchers.Default).collectLatest { runSearch(it) }
        }
    }

    fun onQueryChanged(query: String) {
        _state.update { it.copy(searchQueryString = query, viewingResult = false) }
        queries.value = query
    }

    private suspend fun runSearch(query: String) {
        if (query.isBlank()) {
            _state.update { it.copy(searchResults = emptyList(), isLoading = false, showDiscoverCTA = false) }
            return
        }
        _state.update { it.copy(isLoading = true) }
        val current = _state.value
        val results = search.performSearch(query, current.searchMode, false, current.acreageRange)
        // A search done offers Discover's nearby trails, above its results or in their place.
        _state.update { it.copy(searchResults = results, isLoading = false, showDiscoverCTA = true) }
        searchEventManager.searchPerformed(
            query = query,
            resultCount = results.size,
            searchType = current.searchMode.value,
            origin = SearchOrigin.SEARCH_SCREEN.value,
            acreageMin = current.acreageRange.minRange,
            acreageMax = current.acreageRange.maxRange,
            categoryFilter = current.filterState.filter.categoryCode,
            isPrivateLandMode = current.searchMode == SearchMode.LANDOWNER,
        )
    }

    /** Shows [item] on the map: the camera moves to it, and its text joins the recent searches. */
    fun onResultSelected(item: SearchItem.SearchResultItem, origin: SelectedSearchResultOrigin) {
        send(item.toAnalyticsEvent(searchConfig.center, origin, searchConfig.zoomLevel?.level))
        _state.update { state ->
            state.copy(
                selectedSearchResult = item,
                viewingResult = true,
                recentSearches = (listOf(item.resultText) + state.recentSearches).distinct().take(MAX_RECENT_SEARCHES),
            )
        }
        item.location?.let { mapRepository.setCameraPosition(ONXCameraPosition.Point(it, RESULT_ZOOM)) }
    }

    /** Searches a recent search's text again. */
    fun onRecentSelected(item: SearchItem.SearchRecentItem) = onQueryChanged(item.recentText)

    fun removeRecentSearch(item: SearchItem.SearchRecentItem) {
        _state.update { state -> state.copy(recentSearches = state.recentSearches - item.recentText) }
    }

    fun usedInputField() = searchEventManager.usedInputField()

    /** The way to Discover's nearby trails was taken, after a search with results or without. */
    fun onDiscoverCTAClick() {
        val state = _state.value
        val resultState = if (state.searchResults.isEmpty()) {
            SearchAnalytics.SearchDiscoverCTAClicked.SearchResultState.NO_RESULTS
        } else {
            SearchAnalytics.SearchDiscoverCTAClicked.SearchResultState.RESULTS
        }
        searchEventManager.clickedCTA(resultState, state.searchQueryString.orEmpty())
    }

    private companion object {
        const val SEARCH_DELAY_MS = 300L
        const val MAX_RECENT_SEARCHES = 10
        val RESULT_ZOOM: ONXZoomLevel = ONXZoomLevel.fromLevel(14)
    }
}
