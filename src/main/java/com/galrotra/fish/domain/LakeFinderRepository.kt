/*
 * Declares suspend queries that return lake previews inside a bounding box, optionally narrowed by
 * fish species, amenities or area. Callers need a coroutine, and results come back as LakePreview
 * lists or, for discovery, one LakeDiscoveryGroups bundle.
 */
package com.galrotra.fish.domain

import com.galrotra.fish.FishSpecies
import com.galrotra.geometry.ONXBoundingBox

public interface LakeFinderRepository {

    public suspend fun getLakesByBoundingBox(
        boundingBox: ONXBoundingBox
    ): List<LakePreview>

    public suspend fun getAbundantLakesByBoundingBox(
        boundingBox: ONXBoundingBox,
        abundantFishSpecies: Array<FishSpecies>
    ): List<LakePreview>

    public suspend fun getLakeDiscoveryGroups(
        boundingBox: ONXBoundingBox
    ): LakeDiscoveryGroups

    public suspend fun getTrophyLakesByBoundingBox(
        boundingBox: ONXBoundingBox,
        trophyFishSpecies: Array<FishSpecies>
    ): List<LakePreview>

    /**
     * Combines species, amenity and area criteria in one query; each set and flag is a separate
     * criterion, and areaRange is nullable and carries its own unit.
     */
    public suspend fun getFilteredLakesByBoundingBox(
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
    ): List<LakePreview>
}
