/*
 * Holds the five species-filter callbacks as one object, so composables can fire them without a
 * reference to FiltersViewModel. The no-argument factory fills every slot with a lambda that does
 * nothing. The view-model factory turns each callback into an onAction call carrying the matching
 * Action.
 */
package com.galrotra.fish.ui.filters.composables

import com.galrotra.fish.ui.filters.FiltersViewModel

class SpeciesFilterActions(
    val toggleFishSpecies: ToggleFishSpecies,
    val toggleTrophyPotential: ToggleTrophyPotential,
    val toggleHighAbundance: ToggleHighAbundance,
    val toggleKeeperPotential: ToggleKeeperPotential,
    val toggleHighStockingEffort: ToggleHighStockingEffort,
) {
    companion object {
        /**
         * Each {} converts to its fun interface; toggleFishSpecies takes one argument, and this
         * lambda ignores it.
         */
        operator fun invoke() = SpeciesFilterActions(
            {},
            {},
            {},
            {},
            {},
        )

        /**
         * Only ToggleSpecies carries data, which is the value passed to toggleFishSpecies; the
         * other four actions take no arguments.
         */
        operator fun invoke(filtersViewModel: FiltersViewModel) = SpeciesFilterActions(
            toggleFishSpecies = { filtersViewModel.onAction(FiltersViewModel.Action.ToggleSpecies(it)) },
            toggleTrophyPotential = { filtersViewModel.onAction(FiltersViewModel.Action.ToggleTrophyPotential) },
            toggleHighAbundance = { filtersViewModel.onAction(FiltersViewModel.Action.ToggleHighAbundance) },
            toggleKeeperPotential = { filtersViewModel.onAction(FiltersViewModel.Action.ToggleKeeperPotential) },
            toggleHighStockingEffort = { filtersViewModel.onAction(FiltersViewModel.Action.ToggleHighStockingEffort) },
        )
    }
}
