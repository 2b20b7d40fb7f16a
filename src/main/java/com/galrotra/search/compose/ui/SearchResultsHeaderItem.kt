/*
 * Wraps a caller-supplied composable so that it can be emitted as a lazy list entry.
 */
package com.galrotra.search.compose.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SearchResultsHeaderItem(
    private val header: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        header()
    }
}
