/*
 * Suspends while passing every emitted search-type set into SearchViewModel state through
 * SearchSetCollector.
 */
package com.galrotra.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun SearchViewModel.collectSearchSets(
    flow: Flow<Set<SearchType>?>,
    scope: CoroutineScope
) {
    flow.collect(SearchSetCollector(scope, this))
}
