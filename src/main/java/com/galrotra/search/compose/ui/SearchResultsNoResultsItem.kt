/*
 * Shows SearchDefaultNearbyTrailsCTA as a list entry, passing it the no-results flag and its click
 * handler.
 */
package com.galrotra.search.compose.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

class SearchResultsNoResultsItem(
    private val noResultsFound: Boolean,
    private val onDiscoverCTAClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SearchDefaultNearbyTrailsCTA(noResultsFound, onDiscoverCTAClick)
        // The divider is drawn only when noResultsFound is false; otherwise the entry ends without
        // one.
        if (!noResultsFound) {
            HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)
        }
    }
}
