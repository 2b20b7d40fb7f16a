/*
 * A Hilt fragment that shows the search screen in Compose, driven by a fragment-scoped
 * SearchViewModel. Each keystroke is reported to the view model, and the view model's state picks
 * what is drawn: a progress bar while loading, and a list of results or else recent searches.
 * Picking a result, or the Discover call-to-action, first tells the view model, then pops this
 * fragment off the parent's back stack. The Discover path also asks the activity-scoped
 * BottomNavigationViewModel to switch tabs, which works because that view model outlives the
 * popped fragment.
 */
package com.galrotra.galrotra.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.search.R
import com.galrotra.search.SearchItem
import com.galrotra.search.SearchViewModel
import com.galrotra.search.SelectedSearchResultOrigin
import com.galrotra.search.compose.ui.SearchItemRow
import com.galrotra.search.compose.ui.SearchResultItemRow
import com.galrotra.search.compose.ui.SearchResultsNoResultsItem
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The search screen over the map (MainActivity's overlay): a place name or coordinates typed are searched; a picked result
 * shows on the map; once searched, Discover's nearby trails are offered (the Discover tab).
 */
@AndroidEntryPoint(Fragment::class)
class SearchFragment : Hilt_SearchFragment() {

    /**
     * Scoped to this fragment, so the query and results are kept only while the fragment lives.
     */
    private val searchViewModel: SearchViewModel by viewModels()
    /**
     * Activity-scoped, so openDiscover reaches the instance the bottom navigation reads after this
     * fragment is gone.
     */
    private val bottomNavigationViewModel: BottomNavigationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle, not when the view
            // leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { YellowstoneTheme { SearchScreen() } }
        }

    @Composable
    private fun SearchScreen() {
        // Collection pauses while the lifecycle is below STARTED, so a backgrounded screen stops
        // receiving state.
        val state by searchViewModel.state.collectAsStateWithLifecycle()
        // Results while searched, else the recent searches.
        val items: List<SearchItem> = state.searchResults.ifEmpty { state.recentSearches.map { SearchItem.SearchRecentItem(it) } }
        Column(Modifier.fillMaxSize().background(YellowstoneTheme.colors.backgroundPrimary)) {
            // A null query shows as an empty field; usedInputField is called before onQueryChanged
            // on every change.
            OutlinedTextField(
                value = state.searchQueryString.orEmpty(),
                onValueChange = { text ->
                    searchViewModel.usedInputField()
                    searchViewModel.onQueryChanged(text)
                },
                modifier = Modifier.fillMaxWidth().padding(YellowstoneTheme.spacing.spacing200),
                label = { Text(stringResource(R.string.search_hint)) },
                singleLine = true,
            )
            // Shown only while loading, between the field and the list.
            if (state.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            val onResultSelected: (SearchItem.SearchResultItem, SelectedSearchResultOrigin) -> Unit = { item, origin ->
                searchViewModel.onResultSelected(item, origin)
                // Back to the map, now showing the result.
                parentFragmentManager.popBackStack()
            }
            // An example is not selected directly: its text becomes the query, as if the user had
            // typed it.
            val onExampleSelected: (SearchItem.SearchExampleItem) -> Unit = { searchViewModel.onQueryChanged(getString(it.resultText)) }
            // Both row builders get the same items and callbacks; the list below decides per row
            // which one draws it.
            val resultRow = SearchResultItemRow(items, onResultSelected, onExampleSelected, searchViewModel::onRecentSelected, searchViewModel::removeRecentSearch)
            val itemRow = SearchItemRow(items, onResultSelected, onExampleSelected, searchViewModel::onRecentSelected, searchViewModel::removeRecentSearch)
            LazyColumn(Modifier.fillMaxSize()) {
                // Once searched: the way to Discover's nearby trails (saying when nothing was found), which closes the search.
                if (state.showDiscoverCTA) {
                    item {
                        // Passing whether the results are empty lets the item say that nothing was
                        // found; the returned row content is invoked with this item scope.
                        SearchResultsNoResultsItem(state.searchResults.isEmpty()) {
                            searchViewModel.onDiscoverCTAClick()
                            parentFragmentManager.popBackStack()
                            bottomNavigationViewModel.openDiscover()
                        }(this)
                    }
                }
                // The results' rows, else the recent searches' rows.
                items(items.size) { index -> if (state.searchResults.isNotEmpty()) resultRow(this, index) else itemRow(this, index) }
            }
        }
    }
}
