/*
 * Queries lake ids matching map bounds and lake filters.
 */
package com.galrotra.fish

import com.galrotra.fish.domain.KnownAmenity
import com.galrotra.fish.domain.LakeAreaRange
import com.galrotra.geometry.ONXBoundingBox

interface LakeFilterRepository {
    /**
     * Returns matching lakes as a set of plain strings rather than FishingAreaId. Species filters
     * are split into five separate sets by criterion, and the amenity booleans and a nullable area
     * range sit alongside them.
     */
    suspend fun getFilteredLakeIds(
        boundingBox: ONXBoundingBox,
        fishSpecies: Set<FishSpecies>,
        abundantFishSpecies: Set<FishSpecies>,
        trophyFishSpecies: Set<FishSpecies>,
        keeperFishSpecies: Set<FishSpecies>,
        highStockingEffortFishSpecies: Set<FishSpecies>,
        boatLaunch: Set<KnownAmenity.BoatLaunch>,
        boatRampSurface: Set<KnownAmenity.BoatRampSurface>,
        adaParking: Boolean,
        boatDock: Boolean,
        restroom: Boolean,
        trailerParking: Boolean,
        areaRange: LakeAreaRange?,
    ): Set<String>
}
