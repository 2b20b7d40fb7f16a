/*
 * Stores each emitted set of search types as a list in the view model's searches state.
 */
package com.galrotra.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SearchSetCollector(
    private val scope: CoroutineScope,
    private val searchViewModel: SearchViewModel
) : FlowCollector<Set<SearchType>?> {
    override suspend fun emit(value: Set<SearchType>?) {
        searchViewModel._state.update {
            // A null set becomes an empty list.
            it.copy(searches = value?.toList().orEmpty())
        }
    }
}
