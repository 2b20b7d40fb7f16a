/*
 * Builds a fixed, fully loaded WaterbodyOverviewUiState for one lake from hard-coded values, with
 * no data source behind it. createDummyOverviewState builds each section model in turn: header
 * tags, stats, fishery text, fishing areas, species, stocking history, regulations, coordinates
 * and amenities. It then passes all of them to the state constructor. Each call creates new
 * objects, and nothing is kept between calls. The species list mixes complete entries with ones
 * whose stockingEffort, length, abundance or stockingDate fields are null, so both filled and
 * empty cases reach the UI.
 */
package com.galrotra.fish.ui

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.AreaUnit
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.geometry.SquareArea

/**
 * Dummy data for waterbody overview
 */
object FishOverviewDummyData {
    /**
     * Each bare null argument to SpeciesItemData (third) and to RegulationItemData (fifth) fills
     * that parameter by position. Kotlin allows this only because every argument before it sits in
     * its own declared position, so reordering those constructors' parameters would break or
     * silently shift these calls. In each filled abundanceRange, cpueValue lies inside the average
     * range, and the average range lies inside the state range. For example, Crappie has 0.65
     * within 0.5–0.8 within 0.1–0.95, and Muskellunge has 0.30 within 0.2–0.4 within 0.05–0.9.
     * Walleye leaves its lengths, abundanceRating and abundanceRange all null.
     */
    fun createDummyOverviewState(): WaterbodyOverviewUiState {

        // Header tags
        val headerTags = listOf(
            HeaderTagData.SpecialRegulations,
            HeaderTagData.Stocked("Oct 2021")
        )

        // Stats
        val stats = Stats(
            maxDepth = MetadataStatData.MaxDepth(Distance(150, DistanceUnit.FOOT)),
            size = MetadataStatData.Size(SquareArea(103_400.0, AreaUnit.ACRE)),
            clarity = MetadataStatData.Clarity(11f, UnitSystem.IMPERIAL)
        )

        // Fishery Info
        val fisheryInfo = FisheryInfoData(
            titleRes = R.string.fish_fishery_information_title,
            text = "At approximately 112,835 acres, Leech Lake is the third largest lake within the boundaries of Minnesota. Most of the lake is within the boundaries of both the Chippewa National Forest and the Leech Lake Indian Reservation.",
            seeMoreTextRes = R.string.fish_see_more
        )

        // Fishing Areas
        val fishingAreas = FishingAreasData(
            titleRes = R.string.fish_fishing_areas_title,
            spotCount = 75,
            summaryText = "75 expert curated fishing spots with species, insights, terrain, and more.",
            mapImageRes = R.drawable.ic_fishing_areas,
            viewListIconRes = R.drawable.ic_view_list,
            exploreMapIconRes = R.drawable.ic_explore_map,
            viewListTextRes = R.string.fish_view_list,
            exploreMapTextRes = R.string.fish_explore_map,
        )

        // Species items
        val speciesItems = listOf(
            SpeciesItemData(
                name = "Crappie",
                tags = listOf(
                    SpeciesTagData(
                        text = "Trophies",
                        iconRes = R.drawable.ic_trophy
                    ),
                    SpeciesTagData(
                        text = "Keepers",
                        iconRes = R.drawable.ic_keeper
                    ),
                    SpeciesTagData(
                        text = "Stocked: Mar 2024",
                        iconRes = R.drawable.ic_fish_hatchery
                    )
                ),
                null,
                lengthRange = "5-13 in",
                avgLength = "10 in",
                stockingEffort = StockingEffortData(
                    levelRes = R.string.fish_rating_high,
                    rating = StockingEffortRating.HIGH,
                    iconRes = R.drawable.ic_data_level_high
                ),
                abundanceRating = AbundanceRating.HIGH,
                abundanceRange = RangeData(
                    avgRangeStart = 0.5,
                    avgRangeEnd = 0.8,
                    stateRangeStart = 0.1,
                    stateRangeEnd = 0.95,
                    upperBound = 100.0,
                    chartArrowIconRes = R.drawable.ic_abundance_chart_arrow,
                    cpueValue = 0.65,
                    rangeSource = RangeSource.CLASS,
                    showCpueIndicator = true
                ),
                stockingDate = "Mar 2024"
            ),
            SpeciesItemData(
                name = "Muskellunge",
                tags = listOf(
                    SpeciesTagData(
                        text = "Trophies",
                        iconRes = R.drawable.ic_trophy
                    ),
                    SpeciesTagData(
                        text = "Stocked: Oct 2021",
                        iconRes = R.drawable.ic_fish_hatchery
                    )
                ),
                null,
                lengthRange = "24-45 in",
                avgLength = "34 in",
                stockingEffort = StockingEffortData(
                    levelRes = R.string.fish_rating_high,
                    rating = StockingEffortRating.HIGH,
                    iconRes = R.drawable.ic_data_level_high
                ),
                abundanceRating = AbundanceRating.HIGH,
                abundanceRange = RangeData(
                    avgRangeStart = 0.2,
                    avgRangeEnd = 0.4,
                    stateRangeStart = 0.05,
                    stateRangeEnd = 0.9,
                    upperBound = 100.0,
                    chartArrowIconRes = R.drawable.ic_abundance_chart_arrow,
                    cpueValue = 0.30,
                    rangeSource = RangeSource.STATE,
                    showCpueIndicator = true
                ),
                stockingDate = "Oct 2021"
            ),
            SpeciesItemData(
                name = "Bluegill",
                tags = listOf(
                    SpeciesTagData(
                        text = "Trophy",
                        iconRes = R.drawable.ic_trophy
                    )
                ),
                null,
                lengthRange = "2-9 in",
                avgLength = "5 in",
                stockingEffort = null,
                abundanceRating = AbundanceRating.HIGH,
                abundanceRange = RangeData(
                    avgRangeStart = 0.25,
                    avgRangeEnd = 0.5,
                    stateRangeStart = 0.1,
                    stateRangeEnd = 0.85,
                    upperBound = 100.0,
                    chartArrowIconRes = R.drawable.ic_abundance_chart_arrow,
                    cpueValue = 0.40,
                    rangeSource = RangeSource.STATE,
                    showCpueIndicator = true
                ),
                stockingDate = null
            ),
            SpeciesItemData(
                name = "Walleye",
                tags = listOf(
                    SpeciesTagData(
                        text = "Stocked: Jun 2023",
                        iconRes = R.drawable.ic_fish_hatchery
                    )
                ),
                null,
                lengthRange = null,
                avgLength = null,
                stockingEffort = StockingEffortData(
                    levelRes = R.string.fish_rating_low,
                    rating = StockingEffortRating.LOW,
                    iconRes = R.drawable.ic_data_level_low
                ),
                abundanceRating = null,
                abundanceRange = null,
                stockingDate = "Jun, 2023"
            )
        )

        // All Species
        val allSpecies = AllSpeciesData(
            abundanceTextRes = R.string.fish_abundance,
            avgRangeTextRes = R.string.fish_avg_range,
            stateRangeTextRes = R.string.fish_state_range,
            species = speciesItems
        )

        // Stocking History
        val stockingHistory = StockingHistoryData(
            titleRes = R.string.fish_stocking_history_title,
            frequency = "Stocked in 4 of the last 15 years",
            frequencyLabelRes = R.string.fish_frequency,
            speciesStocked = "Bluegill, Crappie, Largemouth Bass, Muskellunge, Walleye",
            speciesStockedLabelRes = R.string.fish_species_stocked
        )

        // Regulations
        val regulationData = RegulationsData(
            titleRes = R.string.fish_regulations_title,
            locationName = "Leech Lake",
            regulationItems = listOf(
                RegulationItemData(
                    specialRegulationHeader = "Special Fishing regulations: This lake has special fishing regulations that differ from statewide or border water regulations.",
                    specialRegulationSummary = "Extended summary with additional details about the special regulations...",
                    authorityName = "Minnesota Department of Natural Resources",
                    stateName = "Minnesota",
                    null,
                    logoFallbackRes = R.drawable.ic_mn_dnr_logo,
                    regulationsUrl = "https://www.dnr.state.mn.us/regulations/fishing",
                    lastChecked = "2/8/2024",
                    lastCheckedFormatRes = R.string.fish_last_checked,
                )
            )
        )

        // Coordinates
        val coordinates = CoordinatesData(
            titleRes = R.string.feature_query_lat_long,
            coordinates = "47.1547° N, 94.3678° W",
            copyIconRes = R.drawable.ic_copy_coordinates
        )

        // Access and Amenities
        val accessAmenities = AccessAmenitiesData(
            titleRes = R.string.fish_access_amenities_title,
            amenities = listOf(
                AmenityItemData(
                    text = "Water Access Points: 4",
                    iconRes = R.drawable.ic_area,
                    label = "Water Access Points",
                    count = 4
                ),
                AmenityItemData(
                    text = "Boat Dock",
                    iconRes = R.drawable.ic_area,
                    label = "Boat Dock",
                    count = null
                )
            )
        )

        // isLoading is false and every section argument is set, so the state describes a finished
        // overview rather than a loading one. Several values are repeated as separate literals and
        // are not derived from each other. These are spotCount 75 and the "75 expert curated"
        // summary, each species' "Stocked:" tag text and its stockingDate, and each amenity's text
        // compared with its label and count. Changing one copy leaves the others unchanged.
        return WaterbodyOverviewUiState(
            isLoading = false,
            headerTags = headerTags,
            metadataStats = stats,
            fisheryInfo = fisheryInfo,
            fishingAreas = fishingAreas,
            allSpecies = allSpecies,
            stockingHistory = stockingHistory,
            regulations = regulationData,
            coordinates = coordinates,
            accessAmenities = accessAmenities
        )
    }
}
