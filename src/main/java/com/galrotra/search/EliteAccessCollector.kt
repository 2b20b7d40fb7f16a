/*
 * Updates SearchViewModel state for each emitted elite-access flag: true switches the search mode
 * to LOCATION, and false requests the upsell dialog.
 */
package com.galrotra.search

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class EliteAccessCollector(
    private val searchViewModel: SearchViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            searchViewModel._state.update {
                it.copy(
                    searchMode = SearchMode.LOCATION
                )
            }
        }
        // This update runs after the mode switch, so it.searchMode already reads LOCATION when
        // value is true, and examples are then requested with false.
        searchViewModel._state.update {
            it.copy(
                isLandOwnerEnabled = searchViewModel.searchConfig.isLandOwnerTabVisible(),
                searchExamples = searchViewModel.getSearchExamples(it.searchMode, !value),
                canShowCTA = searchViewModel.searchConfig.canShowDiscoverCTA(),
                shouldShowUpsellDialog = !value
            )
        }
    }
}
