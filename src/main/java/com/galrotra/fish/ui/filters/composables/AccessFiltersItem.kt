/*
 * Renders the boat-launch access filter block as one lazy-list item. It reads the carry-in and
 * trailer-accessible launch selections and the locked state from a FiltersViewModel.State
 * snapshot, and wires taps to the shared toggleBoatLaunch action.
 */
package com.galrotra.fish.ui.filters.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galrotra.fish.ui.filters.FiltersViewModel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

internal class AccessFiltersItem(
    private val state: FiltersViewModel.State,
    private val filterActions: AllFilterActions,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // One toggleBoatLaunch callback serves both launch kinds, and the content is inset by the
        // theme's spacing200 on both sides.
        AccessFiltersWithHeader(
            modifier = Modifier
                .padding(
                    horizontal = YellowstoneTheme.spacing.spacing200,
                ),
            carryInBoatLaunchSelected = state.isCarryInBoatLaunchSelected,
            trailerAccessibleBoatLaunchSelected = state.isTrailerAccessibleBoatLaunchSelected,
            toggleBoatLaunch = filterActions.toggleBoatLaunch,
            lockedState = state.lockedState,
        )
    }
}
