/*
 * Renders the fish species filter block as a lazy-list item. The child receives the whole state
 * but only the species subset of the filter actions.
 */
package com.galrotra.fish.ui.filters.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galrotra.fish.ui.filters.FiltersViewModel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Unlike the sibling items, this constructor takes the actions before the state, so positional
 * callers must pass them in that order.
 */
internal class SpeciesFiltersItem(
    private val filterActions: AllFilterActions,
    private val state: FiltersViewModel.State,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        FishSpeciesFiltersWithHeader(
            state = state,
            modifier = Modifier
                .padding(
                    horizontal = YellowstoneTheme.spacing.spacing200,
                ),
            filterActions = filterActions.speciesFilterActions,
        )
    }
}
