/*
 * Turns lake searches over a map bounding box into supergraph GraphQL queries and maps the
 * returned lake fragments into domain LakePreview objects. The filtered, unfiltered, abundant and
 * trophy searches each build optional fish, amenity and area filters and pass them to
 * getLakesByBoundingBoxWithFilters, which runs the one LakesByBoundingBoxQuery.
 * getLakeDiscoveryGroups runs a separate query that returns three preset lake groups. Both paths
 * unwrap connection edges to Lake nodes and convert each through toLakePreview. No state is kept
 * beyond the injected SupergraphClient, so calls are independent and need no particular order.
 */
package com.galrotra.fish.impl.data.repository

import com.apollographql.apollo.api.Optional
import com.galrotra.core.measurement.geometry.AreaUnit
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.geometry.SquareArea
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.fish.FishSpecies
import com.galrotra.fish.domain.KnownAmenity
import com.galrotra.fish.domain.LakeAreaRange
import com.galrotra.fish.domain.LakeDiscoveryGroups
import com.galrotra.fish.domain.LakeFinderRepository
import com.galrotra.fish.domain.LakePreview
import com.galrotra.fish.domain.Location
import com.galrotra.fish.impl.data.mapper.addWaterAccessSiteFilter
import com.galrotra.fish.impl.data.mapper.toAreaFilter
import com.galrotra.fish.impl.data.mapper.toFishTypeFilter
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.supergraph.LakesByBoundingBoxQuery
import com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery
import com.galrotra.supergraph.fragment.LakePreviewFragment
import com.galrotra.supergraph.type.Bounds
import com.galrotra.supergraph.type.FishTypeFilter
import com.galrotra.supergraph.type.FloatFilter
import com.galrotra.supergraph.type.LocationFilter
import com.galrotra.supergraph.type.StringFilter
import com.galrotra.supergraph.type.WaterAccessSiteFilter
import com.galrotra.supergraph.type.WaterbodyAttribute
import com.galrotra.fish.domain.WaterbodyAttribute as DomainWaterbodyAttribute

/**
 * Implements LakeFinderRepository with every network call going through the supplied
 * supergraphClient.
 */
class LakeFinderRepositoryImpl(
    private val supergraphClient: SupergraphClient,
) : LakeFinderRepository {

    override suspend fun getFilteredLakesByBoundingBox(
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
    ): List<LakePreview> {
        // True only when no amenity set has entries and every amenity flag is false. It decides
        // below whether any water access filter is sent at all, so an empty `and` list never
        // reaches the query.
        val shouldNotFilterByAmenities = boatLaunch.isNullOrEmpty() &&
            boatRampSurface.isNullOrEmpty() &&
            !adaParking &&
            !restroom &&
            !boatDock &&
            !trailerParking
        // Collects one entry per selected amenity through addWaterAccessSiteFilter, in a fixed
        // order: launches, ramp surfaces, dock, ADA parking, restroom, trailer parking. The result
        // is copied to a read-only list before it is wrapped in the filter's `and` field.
        val waterAccessSiteFilterList = mutableListOf<WaterAccessSiteFilter>().apply {
            // takeIf skips empty sets, so the vararg helper is never called with zero amenities.
            boatLaunch.takeIf { it.isNotEmpty() }?.let { addWaterAccessSiteFilter(*it.toTypedArray()) }
            boatRampSurface.takeIf { it.isNotEmpty() }?.let { addWaterAccessSiteFilter(*it.toTypedArray()) }
            if (boatDock) addWaterAccessSiteFilter(KnownAmenity.BoatDock)
            if (adaParking) addWaterAccessSiteFilter(KnownAmenity.AdaParking)
            // The restroom flag is expressed as the AnyToilet amenity, not a restroom-specific
            // one.
            if (restroom) addWaterAccessSiteFilter(KnownAmenity.AnyToilet)
            if (trailerParking) addWaterAccessSiteFilter(KnownAmenity.TrailerParking)
        }.toList()

        // Example: all sets empty and all flags false gives null, and the query carries no
        // waterAccessSites argument. With only boatDock true, the filter is `and` over a single
        // BoatDock entry.
        val waterAccessSiteFilter = if (shouldNotFilterByAmenities) {
            null
        } else {
            WaterAccessSiteFilter(
                and = Optional.present(waterAccessSiteFilterList),
            )
        }

        // An empty species set becomes null, so that category is left out of the query instead of
        // being sent as an empty match list. The same rule holds for the four filters below.
        val fishSpeciesFilter = fishSpecies?.takeIf { it.isNotEmpty() }?.toFishTypeFilter()
        val keeperSpeciesFilter = keeperFishSpecies?.takeIf { it.isNotEmpty() }?.toFishTypeFilter()
        val highStockingSpeciesFilter =
            highStockingEffortFishSpecies?.takeIf { it.isNotEmpty() }?.toFishTypeFilter()
        val abundantSpeciesFilter = abundantFishSpecies?.takeIf { it.isNotEmpty() }?.toFishTypeFilter()
        val trophySpeciesFilter = trophyFishSpecies?.takeIf { it.isNotEmpty() }?.toFishTypeFilter()
        // A null areaRange also yields a null area filter, so only the categories the caller
        // actually set narrow the search.
        return getLakesByBoundingBoxWithFilters(
            boundingBox = boundingBox,
            fishSpeciesFilterType = fishSpeciesFilter,
            abundantFishFilter = abundantSpeciesFilter,
            highStockingEffortFishFilter = highStockingSpeciesFilter,
            keeperFishFilter = keeperSpeciesFilter,
            waterAccessSiteFilter = waterAccessSiteFilter,
            areaFilter = areaRange?.toAreaFilter(),
            trophyFishFilter = trophySpeciesFilter,
        )
    }

    /**
     * Runs the lake query with nothing but the bounds, because every filter parameter defaults to
     * null.
     */
    override suspend fun getLakesByBoundingBox(boundingBox: ONXBoundingBox): List<LakePreview> = getLakesByBoundingBoxWithFilters(boundingBox)

    override suspend fun getAbundantLakesByBoundingBox(
        boundingBox: ONXBoundingBox,
        abundantFishSpecies: Array<FishSpecies>,
    ): List<LakePreview> {
        // Species are matched by slug. Two species give StringFilter(in = [slugA, slugB]). An
        // empty array is still sent, as a present filter with an empty `in` list, unlike the
        // empty-set handling in getFilteredLakesByBoundingBox.
        val speciesIds = abundantFishSpecies.map { abundantSpecies -> abundantSpecies.slug }
        val listStringFilter = Optional.present(StringFilter(`in` = Optional.present(speciesIds)))
        val abundantFishFilter = FishTypeFilter(slug = listStringFilter)
        return getLakesByBoundingBoxWithFilters(
            boundingBox = boundingBox,
            abundantFishFilter = abundantFishFilter,
        )
    }

    /**
     * Same construction as the abundant search, but the slug list goes into trophyFishFilter
     * instead.
     */
    override suspend fun getTrophyLakesByBoundingBox(
        boundingBox: ONXBoundingBox,
        trophyFishSpecies: Array<FishSpecies>,
    ): List<LakePreview> {
        val speciesIds = trophyFishSpecies.map { trophySpecies -> trophySpecies.slug }
        val listStringFilter = Optional.present(StringFilter(`in` = Optional.present(speciesIds)))
        val trophyFishFilter = FishTypeFilter(slug = listStringFilter)
        return getLakesByBoundingBoxWithFilters(
            boundingBox = boundingBox,
            trophyFishFilter = trophyFishFilter,
        )
    }

    override suspend fun getLakeDiscoveryGroups(
        boundingBox: ONXBoundingBox,
    ): LakeDiscoveryGroups {
        // The bounds are copied field by field into the query's location filter. dataOrThrow makes
        // a response without data raise an exception instead of producing empty groups.
        val response = supergraphClient.query(
            query = WaterbodyDiscoverGroupsQuery(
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
            ),
        ).execute().dataOrThrow()

        // Each group is converted on its own, so a missing group becomes an empty list without
        // affecting the other two.
        return LakeDiscoveryGroups(
            trophyWalleye = response.getTrophyWalleyeLakePreview(),
            abundantWalleye = response.getAbundantWalleyeLakePreview(),
            abundantPanfish = response.getAbundantPanfishLakePreview(),
        )
    }

    /**
     * A missing group or edge list gives an empty list. Null nodes and nodes that are not lakes
     * (onLake is null) are dropped before conversion.
     */
    fun WaterbodyDiscoverGroupsQuery.Data.getTrophyWalleyeLakePreview(): List<LakePreview> = this
        .trophyWalleye
        ?.edges
        ?.mapNotNull { it.node }
        ?.mapNotNull { it.onLake }
        ?.map { it.lakePreviewFragment }
        ?.map { it.toLakePreview() } ?: listOf()

    /**
     * Same unwrapping as the trophy walleye group, applied to abundantWalleye.
     */
    fun WaterbodyDiscoverGroupsQuery.Data.getAbundantWalleyeLakePreview(): List<LakePreview> = this
        .abundantWalleye
        ?.edges
        ?.mapNotNull { it.node }
        ?.mapNotNull { it.onLake }
        ?.map { it.lakePreviewFragment }
        ?.map { it.toLakePreview() } ?: listOf()

    /**
     * Same unwrapping again, applied to abundantPanfish.
     */
    fun WaterbodyDiscoverGroupsQuery.Data.getAbundantPanfishLakePreview(): List<LakePreview> = this
        .abundantPanfish
        ?.edges
        ?.mapNotNull { it.node }
        ?.mapNotNull { it.onLake }
        ?.map { it.lakePreviewFragment }
        ?.map { it.toLakePreview() } ?: listOf()

    /**
     * Area is taken as square metres and maxDepth as metres, both narrowed to Float. A null
     * attribute list, trophy fish list or fishingAreas list becomes empty, so numberOfGuidedAreas
     * is 0 when fishingAreas is absent. Each trophy slug, even a null one, goes to
     * FishSpecies.fromSlug. The bounding box is built from the location's bbox in south, west,
     * north, east order.
     */
    fun LakePreviewFragment.toLakePreview(): LakePreview = LakePreview(
        id = this.id,
        name = this.name,
        area = this.area?.toFloat()?.let { SquareArea(value = it, AreaUnit.SQUARE_METER) },
        location = this.location?.let { location -> Location(location.latitude(), location.longitude()) },
        maxDepth = this.maxDepth?.toFloat()?.let { Distance(value = it, unit = DistanceUnit.METER) },
        attributes = this.attributes?.map { waterbodyAttribute ->
            when (waterbodyAttribute) {
                WaterbodyAttribute.FISH_SURVEY_DATA -> DomainWaterbodyAttribute.FISH_SURVEY_DATA
                WaterbodyAttribute.FISH_STOCKING_DATA -> DomainWaterbodyAttribute.FISH_STOCKING_DATA
                WaterbodyAttribute.SPECIAL_FISHING_REGULATIONS -> DomainWaterbodyAttribute.SPECIAL_FISHING_REGULATIONS
                WaterbodyAttribute.FISHING_AREAS -> DomainWaterbodyAttribute.FISHING_AREAS
                WaterbodyAttribute.WATER_ACCESS -> DomainWaterbodyAttribute.WATER_ACCESS
                // UNKNOWN__ is Apollo's generated value for enum entries the client schema does
                // not know, so new server attributes map to UNKNOWN and the when stays exhaustive.
                WaterbodyAttribute.UNKNOWN__ -> DomainWaterbodyAttribute.UNKNOWN
            }
        }.orEmpty(),
        latestFishSurveyYear = this.latestFishSurveyYear,
        trophyFish = this.trophyFish?.map { FishSpecies.fromSlug(it?.slug) }.orEmpty(),
        lakePhoto = this.coverPhoto?.contentUrl,
        numberOfGuidedAreas = (this.fishingAreas).orEmpty().size,
        boundingBox = location?.bbox()?.let { ONXBoundingBox(it.south(), it.west(), it.north(), it.east()) },
    )

    /**
     * Queries supergraph for filtered lakes
     * @return list of lakes.
     */
    suspend fun getLakesByBoundingBoxWithFilters(
        boundingBox: ONXBoundingBox,
        fishSpeciesFilterType: FishTypeFilter? = null,
        abundantFishFilter: FishTypeFilter? = null,
        trophyFishFilter: FishTypeFilter? = null,
        keeperFishFilter: FishTypeFilter? = null,
        highStockingEffortFishFilter: FishTypeFilter? = null,
        waterAccessSiteFilter: WaterAccessSiteFilter? = null,
        areaFilter: FloatFilter? = null,
    ): List<LakePreview> {
        // presentIfNotNull leaves each null filter absent, so the query omits it rather than
        // sending an explicit null. dataOrThrow raises an exception on a response without data. A
        // missing connection or edge list then collapses to an empty list through orEmpty, and
        // non-lake nodes are dropped.
        val response = supergraphClient.query(
            query = LakesByBoundingBoxQuery(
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
                area = Optional.presentIfNotNull(areaFilter),
                waterAccessSites = Optional.presentIfNotNull(waterAccessSiteFilter),
                fishTypeFilter = Optional.presentIfNotNull(fishSpeciesFilterType),
                abundantFishFilter = Optional.presentIfNotNull(abundantFishFilter),
                trophyFishFilter = Optional.presentIfNotNull(trophyFishFilter),
                keeperFishFilter = Optional.presentIfNotNull(keeperFishFilter),
                highStockingEffortsFishFilter = Optional.presentIfNotNull(highStockingEffortFishFilter),
            ),
        )
            .execute().dataOrThrow()
            .waterbodiesConnection
            ?.edges
            ?.mapNotNull { it.node }
            ?.mapNotNull { it.onLake }
            ?.map { it.lakePreviewFragment }
            ?.map { it.toLakePreview() }.orEmpty()
        return response
    }
}
