/*
 * Shows the lake size filter as a lazy-list item. It passes the area range and its unit from
 * state, and the updateLakeAreaRange action for changes.
 */
package com.galrotra.fish.ui.filters.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.galrotra.fish.ui.filters.FiltersViewModel

internal class LakeSizeItem(
    private val state: FiltersViewModel.State,
    private val filterActions: AllFilterActions,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The range and its unit come from the same state snapshot.
        LakeSizeSection(
            acreage = state.areaRange,
            unit = state.areaRangeUnit,
            onAcreageChange = filterActions.updateLakeAreaRange,
            lockedState = state.lockedState,
        )
    }
}
