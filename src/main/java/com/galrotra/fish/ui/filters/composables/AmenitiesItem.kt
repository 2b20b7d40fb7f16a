/*
 * Maps the four amenity filters (ADA parking, boat dock, restroom and trailer parking) from a
 * FiltersViewModel.State snapshot into an AmenitiesSection lazy-list item. Each selection is
 * paired with its own toggle action.
 */
package com.galrotra.fish.ui.filters.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.galrotra.fish.ui.filters.FiltersViewModel

internal class AmenitiesItem(
    private val state: FiltersViewModel.State,
    private val filterActions: AllFilterActions,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // No padding modifier is passed here, and each selection must stay paired with the toggle
        // for the same amenity.
        AmenitiesSection(
            selectedAdaParking = state.adaParking,
            selectedBoatDock = state.boatDock,
            selectedRestroom = state.restroom,
            selectedTrailerParking = state.trailerParking,
            onAdaParkingChange = filterActions.toggleAdaParking,
            onBoatDockChange = filterActions.toggleBoatDock,
            onRestroomChange = filterActions.toggleRestroom,
            onTrailerParkingChange = filterActions.toggleTrailerParking,
            lockedState = state.lockedState,
        )
    }
}
