package com.galrotra.fish.ui

/**
 * Dummy data for waterbody overview
 */
object FishOverviewDummyData {
    fun createDummyOverviewState(): WaterbodyOverviewUiState {

        // Header tags
        val headerTags = listOf(
            HeaderTagData.SpecialRegulations,
            HeaderTagData.Stocked("Oct 2021")
        )

        // Stats
        val stats = Stats(
            maxDepth = MetadataStatData.MaxDepth("150"),
            size = MetadataStatData.Size("103.4K"),
            clarity = MetadataStatData.Clarity("11")
        )

        // Fishery Info
        val fisheryInfo = FisheryInfoData(
            titleRes = R.string.fish_fishery_information_title,
            text = "At approximately 112,835 acres, Leech Lake is the third largest lake within the boundaries of Minnesota. Most of the lake is within the boundaries of both the Chippewa National Forest and the Leech Lake Indian Reservation.",
            seeMoreTextRes = R.string.fish_see_more
        )

        // Fishing Areas
        val fishingAreas = FishingAreasData(
            headingRes = R.string.fish_fishing_areas_title,
            areaCount = 75,
            description = "75 expert curated fishing spots with species, insights, terrain, and more.",
            areaIconRes = R.drawable.ic_fishing_areas,
            listIconRes = R.drawable.ic_view_list,
            mapIconRes = R.drawable.ic_explore_map,
            listLabelRes = R.string.fish_view_list,
            mapLabelRes = R.string.fish_explore_map,
        )

        // Species items
        val speciesItems = listOf(
            SpeciesItemData(
                speciesName = "Crappie",
                speciesTags = listOf(
                    SpeciesTagData(
                        labelRes = "Trophies",
                        iconRes = R.drawable.ic_trophy
                    ),
                    SpeciesTagData(
                        labelRes = "Keepers",
                        iconRes = R.drawable.ic_keeper
                    ),
                    SpeciesTagData(
                        labelRes = "Stocked: Mar 2024",
                        iconRes = R.drawable.ic_fish_hatchery
                    )
                ),
                null,
                trophyLength = "5-13 in",
                keeperLength = "10 in",
                stockingEffort = StockingEffortData(
                    ratingRes = R.string.fish_rating_high,
                    dotsRes = StockingEffortRating.HIGH,
                    iconRes = R.drawable.ic_data_level_high
                ),
                abundanceRating = AbundanceRating.HIGH,
                abundanceData = RangeData(
                    rangeStart = 0.5,
                    rangeEnd = 0.8,
                    rangeBarStart = 0.1,
                    rangeBarEnd = 0.95,
                    fullScale = 100.0,
                    rangeBarLastIcon = R.drawable.ic_abundance_chart_arrow,
                    stateValue = 0.65,
                    rangeSource = RangeSource.CLASS,
                    rangeBarVisible = true
                ),
                lastUpdated = "Mar 2024"
            ),
            SpeciesItemData(
                speciesName = "Muskellunge",
                speciesTags = listOf(
                    SpeciesTagData(
                        labelRes = "Trophies",
                        iconRes = R.drawable.ic_trophy
                    ),
                    SpeciesTagData(
                        labelRes = "Stocked: Oct 2021",
                        iconRes = R.drawable.ic_fish_hatchery
                    )
                ),
                null,
                trophyLength = "24-45 in",
                keeperLength = "34 in",
                stockingEffort = StockingEffortData(
                    ratingRes = R.string.fish_rating_high,
                    dotsRes = StockingEffortRating.HIGH,
                    iconRes = R.drawable.ic_data_level_high
                ),
                abundanceRating = AbundanceRating.HIGH,
                abundanceData = RangeData(
                    rangeStart = 0.2,
                    rangeEnd = 0.4,
                    rangeBarStart = 0.05,
                    rangeBarEnd = 0.9,
                    fullScale = 100.0,
                    rangeBarLastIcon = R.drawable.ic_abundance_chart_arrow,
                    stateValue = 0.30,
                    rangeSource = RangeSource.STATE,
                    rangeBarVisible = true
                ),
                lastUpdated = "Oct 2021"
            ),
            SpeciesItemData(
                speciesName = "Bluegill",
                speciesTags = listOf(
                    SpeciesTagData(
                        labelRes = "Trophy",
                        iconRes = R.drawable.ic_trophy
                    )
                ),
                null,
                trophyLength = "2-9 in",
                keeperLength = "5 in",
                stockingEffort = null,
                abundanceRating = AbundanceRating.HIGH,
                abundanceData = RangeData(
                    rangeStart = 0.25,
                    rangeEnd = 0.5,
                    rangeBarStart = 0.1,
                    rangeBarEnd = 0.85,
                    fullScale = 100.0,
                    rangeBarLastIcon = R.drawable.ic_abundance_chart_arrow,
                    stateValue = 0.40,
                    rangeSource = RangeSource.STATE,
                    rangeBarVisible = true
                ),
                lastUpdated = null
            ),
            SpeciesItemData(
                speciesName = "Walleye",
                speciesTags = listOf(
                    SpeciesTagData(
                        labelRes = "Stocked: Jun 2023",
                        iconRes = R.drawable.ic_fish_hatchery
                    )
                ),
                null,
                trophyLength = null,
                keeperLength = null,
                stockingEffort = StockingEffortData(
                    ratingRes = R.string.fish_rating_low,
                    dotsRes = StockingEffortRating.LOW,
                    iconRes = R.drawable.ic_data_level_low
                ),
                abundanceRating = null,
                abundanceData = null,
                lastUpdated = "Jun, 2023"
            )
        )

        // All Species
        val allSpecies = AllSpeciesData(
            abundanceLabelRes = R.string.fish_abundance,
            avgRangeLabelRes = R.string.fish_avg_range,
            stateRangeLegendRes = R.string.fish_state_range,
            speciesItems = speciesItems
        )

        // Stocking History
        val stockingHistory = StockingHistoryData(
            headingRes = R.string.fish_stocking_history_title,
            historyFrequency = "Stocked in 4 of the last 15 years",
            historyFrequencyLabelRes = R.string.fish_frequency,
            speciesStockedList = "Bluegill, Crappie, Largemouth Bass, Muskellunge, Walleye",
            speciesStockedLabelRes = R.string.fish_species_stocked
        )

        // Regulations
        val regulationData = RegulationsData(
            headingRes = R.string.fish_regulations_title,
            directionLabel = "Leech Lake",
            regulations = listOf(
                RegulationItemData(
                    primarySummary = "Special Fishing regulations: This lake has special fishing regulations that differ from statewide or border water regulations.",
                    extendedDescription = "Extended summary with additional details about the special regulations...",
                    regulationSourceLabel = "Minnesota Department of Natural Resources",
                    stateLabel = "Minnesota",
                    null,
                    iconRes = R.drawable.ic_mn_dnr_logo,
                    url = "https://www.dnr.state.mn.us/regulations/fishing",
                    dateString =  "2/8/2024",
                    lastCheckedLabelRes = R.string.fish_last_checked,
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
            headingRes = R.string.fish_access_amenities_title,
            amenities = listOf(
                AmenityItemData(
                    descriptionText = "Water Access Points: 4",
                    categoryIconRes = R.drawable.ic_area,
                    categoryName = "Water Access Points",
                    amenitiesNum = 4
                ),
                AmenityItemData(
                    descriptionText = "Boat Dock",
                    categoryIconRes = R.drawable.ic_area,
                    categoryName = "Boat Dock",
                    amenitiesNum = null
                )
            )
        )

        // Every section is non-null here. The coordinates value is the same string FishCoordinate
        // copies to the clipboard.
        return WaterbodyOverviewUiState(
            isLoading = false,
            headerTags = headerTags,
            stats = stats,
            fisheryInformation = fisheryInfo,
            fishingAreas = fishingAreas,
            allSpecies = allSpecies,
            stockingHistory = stockingHistory,
            regulations = regulationData,
            coordinates = coordinates,
            accessAndAmenities = accessAmenities
        )
    }
}
