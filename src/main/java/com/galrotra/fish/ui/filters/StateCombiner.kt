/*
 * Builds a FiltersViewModel.State from the filter data, lake visibility, fish filter count and an
 * area-unit string resource picked from the unit system.
 */
package com.galrotra.fish.ui.filters

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.fish.filters.FilterData
import com.galrotra.fish.ui.R

class StateCombiner {
    suspend operator fun invoke(
        filterData: FilterData,
        savedData: FilterData?,
        fishFilterCount: Int?,
        unitSystem: UnitSystem,
        areFishLakesVisible: Boolean,
    ): FiltersViewModel.State {
        // IMPERIAL gives the acres string and METRIC gives square kilometers; because this when is
        // an expression, adding a UnitSystem value breaks compilation until it is mapped here.
        val areaInFishLakeAreaUnits = when (unitSystem) {
            UnitSystem.IMPERIAL -> {
                R.string.fish_lake_area_acres
            }
            UnitSystem.METRIC -> R.string.fish_lake_area_square_kilometers
        }

        return FiltersViewModel.State.invoke(
            savedData ?: filterData,
            areFishLakesVisible,
            fishFilterCount,
            areaInFishLakeAreaUnits,
        )
    }
}
