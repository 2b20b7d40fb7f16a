/*
 * Renders the boat ramp surface filter as a lazy-list item. It passes the gravel, natural and
 * paved selections and the locked state from a FiltersViewModel.State snapshot.
 */
package com.galrotra.fish.ui.filters.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.galrotra.fish.ui.filters.FiltersViewModel

internal class SurfaceTypeItem(
    private val state: FiltersViewModel.State,
    private val filterActions: AllFilterActions,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // All three surfaces share the single toggleBoatRampSurface callback.
        SurfaceTypeSection(
            selectedGravelBoatRamp = state.isGravelBoatRampSelected,
            selectedNaturalBoatRamp = state.isNaturalBoatRampSelected,
            selectedPavedBoatRamp = state.isPavedBoatRampSelected,
            onSurfaceTypeChange = filterActions.toggleBoatRampSurface,
            lockedState = state.lockedState,
        )
    }
}
