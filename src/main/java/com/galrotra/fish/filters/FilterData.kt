/*
 * Holds a serializable set of fish-location filter choices, each defaulting to off (empty set,
 * false or null range), with derived flags reporting whether a group of filters is active.
 */
package com.galrotra.fish.filters

import com.galrotra.fish.FishSpecies
import com.galrotra.fish.domain.KnownAmenity
import kotlinx.serialization.Serializable

@Serializable
data class FilterData(
    val species: Set<FishSpecies> = emptySet(),
    val trophyPotential: Boolean = false,
    val highAbundance: Boolean = false,
    val keeperPotential: Boolean = false,
    val highStockingEffort: Boolean = false,
    val boatLaunch: Set<KnownAmenity.BoatLaunch> = emptySet(),
    val boatRampSurface: Set<KnownAmenity.BoatRampSurface> = emptySet(),
    val adaParking: Boolean = false,
    val boatDock: Boolean = false,
    val restroom: Boolean = false,
    val trailerParking: Boolean = false,
    @Serializable(with = IntRangeSerializer::class)
    val areaRange: IntRange? = null,
) {
    val areSpeciesFiltersEnabled: Boolean
        get() = species.isNotEmpty()

    /**
     * True only when at least one boat launch type is selected; ramp surfaces are not checked
     * here.
     */
    val areAnyAccessFiltersEnabled: Boolean
        get() = boatLaunch.isNotEmpty()

    /**
     * Example: FilterData(restroom = true) gives true, but FilterData(trophyPotential = true)
     * gives false, because only the fields listed below are checked.
     */
    val areAnyFiltersEnabled: Boolean
        get() = areSpeciesFiltersEnabled ||
            areAnyAccessFiltersEnabled ||
            areaRange != null ||
            boatRampSurface.isNotEmpty() ||
            adaParking ||
            boatDock ||
            restroom ||
            trailerParking
}
