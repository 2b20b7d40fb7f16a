/*
 * Asks the supergraph for the ids of lakes that lie inside a bounding box and match the chosen
 * filters. Each filter that is not selected is sent as Optional.Absent, so the query leaves it out
 * entirely instead of matching nothing. This covers empty species sets, a null area range and
 * all-false amenity flags. The selected amenities are collected into one AND list of
 * water-access-site conditions. The response is read with Apollo's dataAssertNoErrors, and the ids
 * come back as a set.
 */
package com.galrotra.fish.impl.data.repository

import com.apollographql.apollo.api.Optional
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.fish.FishSpecies
import com.galrotra.fish.LakeFilterRepository
import com.galrotra.fish.domain.KnownAmenity
import com.galrotra.fish.domain.LakeAreaRange
import com.galrotra.fish.impl.data.mapper.addWaterAccessSiteFilter
import com.galrotra.fish.impl.data.mapper.toAreaFilter
import com.galrotra.fish.impl.data.mapper.toFishTypeFilter
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.supergraph.FilteredLakeIdsQuery
import com.galrotra.supergraph.type.Bounds
import com.galrotra.supergraph.type.LocationFilter
import com.galrotra.supergraph.type.WaterAccessSiteFilter

class LakeFilterRepositoryImpl(
    private val supergraphClient: SupergraphClient,
) : LakeFilterRepository {

    override suspend fun getFilteredLakeIds(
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
    ): Set<String> {
        // The water-access filter is left out only when both amenity sets are empty and all four
        // flags are false. Any single selection builds the AND list.
        val waterAccessSiteValue = if (
            (boatLaunch.isNullOrEmpty()) &&
            (boatRampSurface.isNullOrEmpty()) &&
            !adaParking && !restroom && !boatDock && !trailerParking
        ) {
            Optional.Absent
        } else {
            Optional.present(
                WaterAccessSiteFilter(
                    and = buildList {
                        // All chosen values of one set go together into a single vararg call. The
                        // takeIf guard stops an empty set from adding an entry.
                        boatLaunch.takeIf { it.isNotEmpty() }?.let { addWaterAccessSiteFilter(*it.toTypedArray()) }
                        boatRampSurface.takeIf { it.isNotEmpty() }?.let { addWaterAccessSiteFilter(*it.toTypedArray()) }
                        if (boatDock) addWaterAccessSiteFilter(KnownAmenity.BoatDock)
                        if (adaParking) addWaterAccessSiteFilter(KnownAmenity.AdaParking)
                        // The restroom flag is sent as the AnyToilet amenity.
                        if (restroom) addWaterAccessSiteFilter(KnownAmenity.AnyToilet)
                        if (trailerParking) addWaterAccessSiteFilter(KnownAmenity.TrailerParking)
                    }.let { Optional.present(it) },
                ),
            )
        }
        // The bounding box edges are copied one for one into the query bounds. Area and species
        // filters use presentIfNotNull, so a null range or an empty set becomes Absent.
        val response = supergraphClient.query(
            FilteredLakeIdsQuery(
                location = LocationFilter(
                    withinBounds = Optional.present(
                        Bounds(
                            left = boundingBox.left,
                            right = boundingBox.right,
                            top = boundingBox.top,
                            bottom = boundingBox.bottom,
                        ),
                    ),
                ),
                area = Optional.presentIfNotNull(areaRange?.toAreaFilter()),
                waterAccessSites = waterAccessSiteValue,
                fishTypeFilter = Optional.presentIfNotNull(fishSpecies.takeIf { it.isNotEmpty() }?.toFishTypeFilter()),
                abundantFishFilter = Optional.presentIfNotNull(abundantFishSpecies.takeIf { it.isNotEmpty() }?.toFishTypeFilter()),
                trophyFishFilter = Optional.presentIfNotNull(trophyFishSpecies.takeIf { it.isNotEmpty() }?.toFishTypeFilter()),
                keeperFishFilter = Optional.presentIfNotNull(keeperFishSpecies.takeIf { it.isNotEmpty() }?.toFishTypeFilter()),
                highStockingEffortsFishFilter = Optional.presentIfNotNull(highStockingEffortFishSpecies.takeIf { it.isNotEmpty() }?.toFishTypeFilter()),
            ),
        ).execute()

        // In Apollo, dataAssertNoErrors throws when the response carries errors or no data.
        // Failures therefore surface as exceptions, not as an empty result.
        val data = response.dataAssertNoErrors
        // A null id list is treated as no matching lakes.
        val result = data.waterbodyIDs ?: emptyList()
        // Converting to a set removes duplicate ids.
        return result.map { it.id }.toSet()
    }
}
