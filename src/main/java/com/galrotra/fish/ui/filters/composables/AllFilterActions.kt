/*
 * Bundles every filter callback the filter screens use into one object, so they can be handed down
 * together. The companion gives two factories. The one with no arguments yields callbacks that do
 * nothing. The other wraps each callback in a call to the view model's onAction with the matching
 * Action, passing the argument on where the callback takes one.
 */
package com.galrotra.fish.ui.filters.composables

import com.galrotra.fish.ui.filters.FiltersViewModel

class AllFilterActions(
    val speciesFilterActions: SpeciesFilterActions,
    val toggleBoatLaunch: ToggleBoatLaunch,
    val toggleBoatRampSurface: ToggleBoatRampSurface,
    val toggleAdaParking: ToggleAdaParking,
    val toggleBoatDock: ToggleBoatDock,
    val toggleRestroom: ToggleRestroom,
    val toggleTrailerParking: ToggleTrailerParking,
    val updateLakeAreaRange: UpdateLakeAreaRange,
) {
    companion object {
        /**
         * Each toggle here ignores its input, and the species actions come from
         * SpeciesFilterActions built with no arguments, so the object can be used where no view
         * model is at hand.
         */
        operator fun invoke(): AllFilterActions {
            return AllFilterActions(
                speciesFilterActions = SpeciesFilterActions(),
                toggleBoatLaunch = {},
                toggleBoatRampSurface = {},
                toggleAdaParking = {},
                toggleBoatDock = {},
                toggleRestroom = {},
                toggleTrailerParking = {},
                updateLakeAreaRange = {}
            )
        }
        /**
         * Every lambda captures filtersViewModel, so the returned object keeps the view model
         * referenced while it lives. The species, boat launch, ramp surface and area range
         * callbacks carry their argument into the Action. The others send an Action that holds no
         * data.
         */
        operator fun invoke(filtersViewModel: FiltersViewModel): AllFilterActions {
            return AllFilterActions(
                speciesFilterActions = SpeciesFilterActions(
                    toggleFishSpecies = { filtersViewModel.onAction(FiltersViewModel.Action.ToggleSpecies(it)) },
                    toggleTrophyPotential = { filtersViewModel.onAction(FiltersViewModel.Action.ToggleTrophyPotential) },
                    toggleHighAbundance = {filtersViewModel.onAction(FiltersViewModel.Action.ToggleHighAbundance)},
                    toggleKeeperPotential = { filtersViewModel.onAction(FiltersViewModel.Action.ToggleKeeperPotential) },
                    toggleHighStockingEffort={ filtersViewModel.onAction(FiltersViewModel.Action.ToggleHighStockingEffort)}
                ),
                toggleBoatLaunch = {
                    filtersViewModel.onAction(FiltersViewModel.Action.ToggleBoatLaunch(it))
                },
                toggleBoatRampSurface = { filtersViewModel.onAction(FiltersViewModel.Action.ToggleBoatRampSurface(it)) },
                toggleAdaParking = { filtersViewModel.onAction(FiltersViewModel.Action.ToggleAdaParking) },
                toggleBoatDock = {filtersViewModel.onAction(FiltersViewModel.Action.ToggleBoatDock)},
                toggleRestroom = { filtersViewModel.onAction(FiltersViewModel.Action.ToggleRestroom)},
                toggleTrailerParking = {filtersViewModel.onAction(FiltersViewModel.Action.ToggleTrailerParking)},
                updateLakeAreaRange = {filtersViewModel.onAction(FiltersViewModel.Action.AreaRangeUpdate(it))},
            )
        }
    }
}
