/*
 * Turns a domain Waterbody into the models the waterbody screens render. toUiState builds the
 * whole overview from many small private builders, while buildSpeciesData, buildRegulationItemData
 * and buildSpeciesDetailState serve narrower screens from the same input. Each builder reads only
 * its arguments, converts depths, areas and lengths to the chosen UnitSystem, formats dates into
 * display strings and returns null when its section has no data, so the UI can hide it. The only
 * stored state is the injected AmenityIconMapper, used when amenities are grouped through the
 * private AmenityGraph helper. Stocking dates are formatted in UTC, while regulation check dates
 * use the device time zone.
 */
package com.galrotra.fish.ui.mapper

import javax.inject.Inject
import com.galrotra.common.utils.numericMonthDayYearFormatter
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.fish.FishingAreaId
import com.galrotra.fish.domain.Amenity
import com.galrotra.fish.domain.FishLengthSurvey
import com.galrotra.fish.domain.FishStockingTimeSeries
import com.galrotra.fish.domain.FishSurveyQuartile
import com.galrotra.fish.domain.FishSurveySummary
import com.galrotra.fish.domain.KnownAmenity
import com.galrotra.fish.domain.StockingEffort
import com.galrotra.fish.domain.StockingSummary
import com.galrotra.fish.domain.WaterAccessSite
import com.galrotra.fish.domain.Waterbody
import com.galrotra.fish.domain.AbundanceRating as DomainAbundanceRating
import com.galrotra.fish.ui.AbundanceRating
import com.galrotra.fish.ui.AccessAmenitiesData
import com.galrotra.fish.ui.AllSpeciesData
import com.galrotra.fish.ui.AmenityIconMapper
import com.galrotra.fish.ui.AmenityItemData
import com.galrotra.fish.ui.CoordinatesData
import com.galrotra.fish.ui.DateEpochMs
import com.galrotra.fish.ui.FisheryInfoData
import com.galrotra.fish.ui.FishingAreaItemData
import com.galrotra.fish.ui.FishingAreasData
import com.galrotra.fish.ui.HeaderTagData
import com.galrotra.fish.ui.MetadataStatData
import com.galrotra.fish.ui.R
import com.galrotra.fish.ui.RangeData
import com.galrotra.fish.ui.RangeSource
import com.galrotra.fish.ui.RegulationItemData
import com.galrotra.fish.ui.RegulationsData
import com.galrotra.fish.ui.SpeciesItemData
import com.galrotra.fish.ui.SpeciesTagData
import com.galrotra.fish.ui.Stats
import com.galrotra.fish.ui.StockingEffortData
import com.galrotra.fish.ui.StockingEffortRating
import com.galrotra.fish.ui.StockingHistoryData
import com.galrotra.fish.ui.WaterbodyOverviewUiState
import com.galrotra.fish.ui.viewmodel.SpeciesDetailViewModel
import com.galrotra.fish.ui.viewmodel.SpeciesDetailViewModel.State.FishCount
import com.galrotra.fish.ui.viewmodel.SpeciesDetailViewModel.State.FishLengthDisplayUnits
import com.galrotra.geometry.CoordinateFormat
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.squareMetersToSquareArea
import com.galrotra.geometry.toSubMeterUnit
import com.galrotra.geometry.utils.displayInFormat

import java.time.DateTimeException
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import kotlin.math.roundToInt

/**
 * Keeps no mutable state of its own, so the result of each call depends only on its arguments and
 * the icon mapper.
 */
class WaterbodyUiMapper @Inject constructor(private val amenityIconMapper: AmenityIconMapper) {

    /**
     * Species are capped at the five highest-scoring summaries here. Raw latitude and longitude
     * are passed alongside the formatted coordinates so the UI also has the numbers.
     */
    fun toUiState(
        waterbody: Waterbody,
        unitSystem: UnitSystem,
        coordinateFormat: CoordinateFormat,
        bookmarkedFishingAreaUids: Set<FishingAreaId>,
    ): WaterbodyOverviewUiState = WaterbodyOverviewUiState(
        name = waterbody.name,
        headerTags = buildHeaderTags(waterbody),
        metadataStats = buildMetadataStats(waterbody, unitSystem),
        fisheryInfo = buildFisheryInfo(waterbody),
        fishingAreas = buildFishingAreas(waterbody, bookmarkedFishingAreaUids),
        allSpecies = buildSpeciesData(waterbody, unitSystem, 5),
        stockingHistory = buildStockingHistory(waterbody),
        regulations = buildRegulations(waterbody),
        coordinates = buildCoordinates(waterbody, coordinateFormat),
        accessAmenities = buildAccessAmenities(waterbody),
        surveyYear = waterbody.latestFishSurveyYear?.toString(),
        latitude = waterbody.location?.latitude,
        longitude = waterbody.location?.longitude,
    )

    /**
     * The special regulations tag comes first, followed by a Stocked tag when the most recent
     * stocking date can be formatted. An empty list is turned into null, so callers test only one
     * case.
     */
    private fun buildHeaderTags(waterbody: Waterbody): List<HeaderTagData>? {
        val tags = buildList {
            if (waterbody.additionalFishingRegulations.isNotEmpty()) {
                add(HeaderTagData.SpecialRegulations)
            }
            waterbody.stockingSummary?.mostRecentStockingEvent?.let { stockingDate ->
                formatStockingInstant(stockingDate)?.let { formattedDate ->
                    add(HeaderTagData.Stocked(formattedDate))
                }
            }
        }
        return if (tags.isNotEmpty()) tags else null
    }

    private fun buildMetadataStats(waterbody: Waterbody, unitSystem: UnitSystem): Stats {
        // Depth and clarity become feet for IMPERIAL and meters for METRIC. Because the when is an
        // expression with no else, a new UnitSystem value will not compile until it is handled
        // here.
        val maxDepthInUnitSystem = waterbody.maxDepth?.let { distance ->
            when (unitSystem) {
                UnitSystem.IMPERIAL -> distance.convertTo(DistanceUnit.FOOT)
                UnitSystem.METRIC -> distance.convertTo(DistanceUnit.METER)
            }
        }

        // Area is held in square meters and converted to the unit system's square area by
        // squareMetersToSquareArea.
        val waterbodySizeInUnitSystem = waterbody.area?.let { squareMeters ->
            squareMeters.value.squareMetersToSquareArea(unitSystem)
        }

        val clarityInUnitSystem = waterbody.averageWaterClarity?.let { distance ->
            when (unitSystem) {
                UnitSystem.IMPERIAL -> distance.convertTo(DistanceUnit.FOOT)
                UnitSystem.METRIC -> distance.convertTo(DistanceUnit.METER)
            }
        }?.value?.toFloat()

        // A Stats object is always returned, even when every wrapped value is null. The UI must
        // handle each missing stat itself.
        return Stats(
            maxDepth = MetadataStatData.MaxDepth(maxDepthInUnitSystem),
            size = MetadataStatData.Size(waterbodySizeInUnitSystem),
            clarity = MetadataStatData.Clarity(clarityInUnitSystem, unitSystem),
        )
    }

    /**
     * Only the first fishing region is read. The text is the first non-null of summary, features,
     * forage and seasonal fish movement, in that order, and null hides the section.
     */
    private fun buildFisheryInfo(waterbody: Waterbody): FisheryInfoData? {
        val firstRegion = waterbody.fishingRegions.firstOrNull()
        val description =
            firstRegion?.summary ?: firstRegion?.features ?: firstRegion?.forage ?: firstRegion?.seasonalFishMovement

        if (description != null) {
            return FisheryInfoData(
                titleRes = R.string.fish_fishery_information_title,
                text = description,
                seeMoreTextRes = R.string.fish_see_more,
            )
        }
        return null
    }

    private fun buildFishingAreas(
        waterbody: Waterbody,
        bookmarkedFishingAreaUids: Set<FishingAreaId>,
    ): FishingAreasData? {
        // Returns null when the waterbody has no fishing area data, and also when that data lists
        // zero areas.
        val fishingAreas = waterbody.fishingAreas ?: return null
        val count = fishingAreas.areas.size

        if (count > 0) {
            val areaItems = fishingAreas.areas.map { area ->
                val structures = mutableListOf<String>()
                val habitats = mutableListOf<String>()
                val coverTypes = mutableListOf<String>()

                // Each feature is placed by a substring of its lowercased category name, checked
                // in this order: structure, then bottom or substrate, then vegetation or cover. A
                // category such as "Bottom Substrate" lands in lakeBottom. Features with a
                // category that matches none of these, with no category, or with no name are left
                // out.
                area.waterFeatures.forEach { feature ->
                    val categoryName = feature.category?.name?.lowercase() ?: ""
                    when {
                        categoryName.contains("structure") ->
                            feature.name?.let { structures.add(it) }
                        categoryName.contains("bottom") || categoryName.contains("substrate") ->
                            feature.name?.let { habitats.add(it) }
                        categoryName.contains("vegetation") || categoryName.contains("cover") ->
                            feature.name?.let { coverTypes.add(it) }
                    }
                }

                FishingAreaItemData(
                    id = FishingAreaId(area.id),
                    name = area.name,
                    description = area.description,
                    isBookmarked = bookmarkedFishingAreaUids.contains(FishingAreaId(area.id)),
                    species = area.species.mapNotNull { it.name },
                    structure = structures,
                    lakeBottom = habitats,
                    vegetation = coverTypes,
                )
            }

            // With three areas, the summary reads "3 expert curated fishing spots with species,
            // insights, terrain, and more."
            return FishingAreasData(
                titleRes = R.string.fish_fishing_areas_title,
                spotCount = count,
                summaryText = "$count expert curated fishing spots with species, insights, terrain, and more.",
                mapImageRes = R.drawable.ic_fishing_areas,
                viewListIconRes = R.drawable.ic_view_list,
                exploreMapIconRes = R.drawable.ic_explore_map,
                viewListTextRes = R.string.fish_view_list,
                exploreMapTextRes = R.string.fish_explore_map,
                areas = areaItems,
            )
        }
        return null
    }

    /**
     * Summaries are ranked by calculateRelevanceScore, highest first. sortedByDescending is
     * stable, so ties keep their input order. The limit is applied before summaries without a fish
     * type are dropped, so a limit of 5 can yield fewer than five items. Returns null when there
     * are no summaries or none survive.
     */
    fun buildSpeciesData(
        waterbody: Waterbody,
        unitSystem: UnitSystem,
        limit: Int? = null,
    ): AllSpeciesData? {
        if (waterbody.fishSurveySummaries.isEmpty()) return null

        val sortedSummaries = waterbody.fishSurveySummaries
            .sortedByDescending { calculateRelevanceScore(it) }
            .let { if (limit != null) it.take(limit) else it }

        val speciesItems = sortedSummaries.mapNotNull { summary ->
            val fishType = summary.fishType ?: return@mapNotNull null

            summary.abundanceSummary?.mostRecentFishAbundanceSurvey?.abundanceRating

            SpeciesItemData(
                name = fishType.name ?: "Unknown",
                tags = buildSpeciesTags(summary),
                imageUrl = fishType.imageUrl,
                lengthRange = buildLengthRange(summary, unitSystem),
                avgLength = buildAvgLength(summary, unitSystem),
                stockingEffort = buildStockingEffort(summary),
                abundanceRating = buildAbundanceData(summary),
                abundanceRange = buildAbundanceRangeData(summary),
                stockingDate = summary.lastStocked?.let { formatStockingInstant(it) },
            )
        }

        if (speciesItems.isEmpty()) return null

        return AllSpeciesData(
            abundanceTextRes = R.string.fish_abundance,
            avgRangeTextRes = R.string.fish_avg_range,
            stateRangeTextRes = R.string.fish_state_range,
            species = speciesItems,
        )
    }

    private fun buildStockingHistory(waterbody: Waterbody): StockingHistoryData? {
        // A missing stocking summary hides the section. A summary whose frequency can't be worked
        // out is still shown, with fallback text.
        val stockingSummary = waterbody.stockingSummary ?: return null
        val frequencyText = buildStockingFrequencyText(stockingSummary)

        return StockingHistoryData(
            titleRes = R.string.fish_stocking_history_title,
            frequency = frequencyText ?: "Stocking data unavailable",
            frequencyLabelRes = R.string.fish_frequency,
            speciesStocked = stockingSummary.fishTypes.joinToString(", ") { it.name ?: "Unknown" },
            speciesStockedLabelRes = R.string.fish_species_stocked,
        )
    }

    /**
     * Builds regulation item data for a specific regulation URL.
     */
    fun buildRegulationItemData(waterbody: Waterbody, regulationUrl: String?): RegulationItemData? {
        // Returns null for a null URL, or when no authority lists exactly this regulations URL;
        // the first matching authority is used. In the lookup map, associateBy keeps the last
        // regulation per authority id, and regulations without an authority are keyed under null.
        if (regulationUrl == null) return null

        // Build lookup for regulations by authority ID
        val additionalRegulationsByAuthority = waterbody.additionalFishingRegulations
            .associateBy { it.fishingAuthority?.id }

        // Find the authority that matches this regulation URL
        val authority = waterbody.fishingAuthorities.find { it.fishingRegulationsUrl == regulationUrl }
            ?: return null

        // Get the additional regulation for this authority
        val additionalRegulation = additionalRegulationsByAuthority[authority.id]
        // The check date is the regulation's createdAt, shown in the device time zone. The date
        // and its format resource are either both set or both null.
        val checkedDate = additionalRegulation?.createdAt?.let { formatLastCheckedDate(it) }

        // The fields are mapped the same way as the items in buildRegulations. A change to one
        // mapping should be made in the other so both screens agree.
        return RegulationItemData(
            specialRegulationHeader = additionalRegulation?.header,
            specialRegulationSummary = additionalRegulation?.summary,
            authorityName = authority.name,
            stateName = authority.state?.name,
            logoUrl = authority.logoUrl,
            logoFallbackRes = getAuthorityLogoFallback(authority.state?.abbreviation),
            regulationsUrl = authority.fishingRegulationsUrl,
            lastChecked = checkedDate,
            lastCheckedFormatRes = if (checkedDate != null) R.string.fish_last_checked else null,
        )
    }

    /**
     * Returns null when the waterbody has no fishing authorities. Otherwise it builds one item per
     * authority, in authority order, joined to at most one additional regulation by authority id;
     * if several share an id, the last one wins.
     */
    private fun buildRegulations(waterbody: Waterbody): RegulationsData? {
        if (waterbody.fishingAuthorities.isEmpty()) return null

        // Build lookup for regulations by authority ID
        val additionalRegulationsByAuthority = waterbody.additionalFishingRegulations
            .associateBy { it.fishingAuthority?.id }

        val regulationItems = waterbody.fishingAuthorities.map { authority ->
            val additionalRegulation = additionalRegulationsByAuthority[authority.id]
            val checkedDate = additionalRegulation?.createdAt?.let { formatLastCheckedDate(it) }

            RegulationItemData(
                specialRegulationHeader = additionalRegulation?.header,
                specialRegulationSummary = additionalRegulation?.summary,
                authorityName = authority.name,
                stateName = authority.state?.name,
                logoUrl = authority.logoUrl,
                logoFallbackRes = getAuthorityLogoFallback(authority.state?.abbreviation),
                regulationsUrl = authority.fishingRegulationsUrl,
                lastChecked = checkedDate,
                lastCheckedFormatRes = if (checkedDate != null) R.string.fish_last_checked else null,
            )
        }

        return if (regulationItems.isNotEmpty()) {
            RegulationsData(
                titleRes = R.string.fish_regulations_title,
                locationName = waterbody.name ?: "Unknown",
                regulationItems = regulationItems,
            )
        } else null
    }

    /**
     * Uses ZoneId.systemDefault, unlike the UTC stocking dates. An instant near midnight UTC can
     * therefore show a different day depending on the device zone.
     */
    private fun formatLastCheckedDate(instant: Instant): String {
        val javaInstant = java.time.Instant.ofEpochMilli(instant.toEpochMilliseconds())
        val zoneId = ZoneId.systemDefault()
        val localDate = javaInstant.atZone(zoneId).toLocalDate()

        return localDate.format(numericMonthDayYearFormatter)
    }

    /**
     * Null when there is no location. Otherwise the point is rendered in the caller's coordinate
     * format, with symbols.
     */
    private fun buildCoordinates(waterbody: Waterbody, coordinateFormat: CoordinateFormat): CoordinatesData? =
        waterbody.location?.let { location ->
            CoordinatesData(
                titleRes = R.string.feature_query_lat_long,
                coordinates = ONXPoint(
                    latitude = location.latitude,
                    longitude = location.longitude,
                ).displayInFormat(includeSymbol = true, format = coordinateFormat),
                copyIconRes = R.drawable.ic_copy_coordinates,
            )
        }

    /**
     * Null when neither the water access sites nor the amenities produce any item.
     */
    private fun buildAccessAmenities(waterbody: Waterbody): AccessAmenitiesData? {
        val amenityData = createAmenityPresentations(
            waterAccessSites = waterbody.accessData.waterAccessSites,
            amenities = waterbody.accessData.amenities,
        )

        return if (amenityData.isNotEmpty()) {
            AccessAmenitiesData(
                titleRes = R.string.fish_access_amenities_title,
                amenities = amenityData,
            )
        } else null
    }

    /**
     * Builds, for each survey date, a histogram of fish counts keyed by length bucket in display
     * units. It uses the passed surveys, or the summary's most recent length survey when the list
     * is empty.
     */
    private fun buildLengthData(
        survey: FishSurveySummary,
        unitSystem: UnitSystem,
        fishLengthSurveys: List<FishLengthSurvey>,
    ): Map<DateEpochMs, Map<FishLengthDisplayUnits, FishCount>> {
        val finalPullerLengthSurveys = fishLengthSurveys.ifEmpty {
            survey.mostRecentFishLengthSurvey?.let { listOf(it) } ?: emptyList()
        }
        // The collected pairs are then regrouped by date. Two surveys with the same date merge
        // into one map, with their counts summed for each bucket.
        return buildList<Pair<DateEpochMs, Map<FishLengthDisplayUnits, FishCount>>> {
            // Surveys without distributions or without a date are skipped. A survey whose buckets
            // all drop out adds nothing, because only non-empty maps are added.
            finalPullerLengthSurveys.filter { it.lengthFrequencyDistributions.isNotEmpty() }
                .forEach { fishLengthSurvey ->
                    val date = fishLengthSurvey.surveyDate?.let { DateEpochMs(it.toEpochMilliseconds()) }
                        ?: return@forEach

                    val lengthDataForDate = mutableMapOf<FishLengthDisplayUnits, FishCount>()
                    // Each bucket start is converted and rounded to whole display units. Results
                    // of 0 or less are dropped, which includes a missing start, since that
                    // converts to 0.
                    val pairs: List<Pair<FishLengthDisplayUnits, Int>> = fishLengthSurvey.lengthFrequencyDistributions
                        .map { distribution ->
                            val lengthInUnits = convertMetersToDisplayUnits(
                                distance = distribution.rangeStart,
                                unitSystem = unitSystem,
                            ).takeIf { it > 0 }

                            lengthInUnits?.let {
                                FishLengthDisplayUnits(it) to distribution.frequency
                            }
                        }.filterNotNull()

                    // Buckets that round to the same unit are summed. For IMPERIAL, starts of 0.30
                    // m and 0.31 m both round to 12 in, so frequencies 3 and 4 become
                    // FishCount(7).
                    pairs.groupBy({ it.first }) { it.second }
                        .mapValues { values -> values.value.sum() }
                        .forEach { (lengthFishDisplay, freq) ->
                            lengthDataForDate[lengthFishDisplay] = FishCount(freq)
                        }
                    if (lengthDataForDate.isNotEmpty()) {
                        add(date to lengthDataForDate)
                    }
                }
        }
            .groupBy({ it.first }) { it.second }
            .mapValues { entry -> entry.value.flatMap { it.entries } }
            .mapValues { entry ->
                entry.value.groupBy({ it.key }) { it.value.value }
                    .mapValues { values -> values.value.sum() }
            }.mapValues { it.value.mapValues { entry -> FishCount(entry.value) } }
    }

    /**
     * Produces one chart entry per time series, keyed by life stage, with counts summed per year.
     * toSet then drops any entries that compare equal.
     */
    private fun buildStockingChartData(stockingHistory: List<FishStockingTimeSeries>):
        Set<SpeciesDetailViewModel.State.StockingChartData> = stockingHistory.map { timeSeries ->
            val stockingMap = timeSeries.countSeries.groupBy(
                keySelector = {
                    it.year
                },
                valueTransform = {
                    it.count
                },
            ).mapValues { values -> values.value.sum() }
            SpeciesDetailViewModel.State.StockingChartData(
                type = timeSeries.lifeStage,
                yearKeyStockNumberValueMap = stockingMap,
            )
        }.toSet()

    /**
     * Records without a survey year are dropped, as are records whose largest length converts to
     * 0, including a missing length. For each year only the longest length is kept: 24 and 27 in
     * the same year give 27.
     */
    private fun buildTrophyData(
        survey: FishSurveySummary,
        unitSystem: UnitSystem,
    ): Map<SpeciesDetailViewModel.State.SurveyYear, FishLengthDisplayUnits> =
        survey.trophyFishRecords.mapNotNull { record ->
            val rawYear = record.surveyYear ?: return@mapNotNull null
            val length = convertMetersToDisplayUnits(record.largestSurveyedLength, unitSystem)
            if (length != 0) {
                SpeciesDetailViewModel.State.SurveyYear(rawYear) to FishLengthDisplayUnits(length)
            } else {
                null
            }
        }.groupBy {
            it.first
        }.mapValues { entry ->
            entry.value.map {
                it.second
            }.maxBy {
                it.value
            }
        }

    /**
     * When any water access site exists, its summary is always first. The grouped amenities
     * follow, reordered by getAmenityPriority. sortedBy is stable, so items of equal priority keep
     * the toilet, boat launch, general order from createGroupedAmenities.
     */
    private fun createAmenityPresentations(
        waterAccessSites: List<WaterAccessSite>,
        amenities: List<Amenity>,
    ): List<AmenityItemData> = buildList {
        val amenityData = if (waterAccessSites.isNotEmpty()) {
            createWaterAccessPresentation(waterAccessSites)
        } else {
            null
        }

        val rawAmenityPresentations = createGroupedAmenities(amenities)
        val orderedAmenities = rawAmenityPresentations.sortedBy { getAmenityPriority(it) }

        amenityData?.let { add(it) }
        addAll(orderedAmenities)
    }

    /**
     * Labels are matched case-insensitively in the order below, and the first hit decides.
     * "Trailer Parking" gets 4 from "Parking" before the Trailer check is reached, and "Fishing
     * Dock" gets 1. Null or unmatched labels sink to 100.
     */
    private fun getAmenityPriority(item: AmenityItemData): Int {
        val label = item.label ?: return 100
        return when {
            label.contains("Dock", ignoreCase = true) -> 1
            label.contains("Carry-In", ignoreCase = true) -> 2
            label.contains("Fishing", ignoreCase = true) -> 3
            label.contains("Parking", ignoreCase = true) -> 4
            label.contains("Toilet", ignoreCase = true) -> 5
            label.contains("Boat Launch", ignoreCase = true) ||
                label.contains("Trailer", ignoreCase = true) -> 6
            else -> 100
        }
    }

    /**
     * The label embeds the count, so three sites give "Water Access Points: 3".
     */
    private fun createWaterAccessPresentation(sites: List<WaterAccessSite>): AmenityItemData =
        AmenityItemData(
            label = "Water Access Points: ${sites.size}",
            iconRes = amenityIconMapper.getWaterAccessIcon(),
            text = "Water Access Points",
            count = sites.size,
        )

    /**
     * Empty input returns early. Otherwise the order is one toilet item if any toilet child
     * exists, then the boat launch items, then everything else.
     */
    private fun createGroupedAmenities(amenities: List<Amenity>): List<AmenityItemData> {
        if (amenities.isEmpty()) return emptyList()

        val graph = AmenityGraph(amenities)
        return buildList {
            // Group toilets
            val toiletAmenities = graph.findByParent(KnownAmenity.AnyToilet)
            if (toiletAmenities.isNotEmpty()) {
                add(createToiletPresentation())
            }

            // Group boat launches (but keep general ones separate)
            addAll(createBoatLaunchPresentations(graph))

            // Group other amenities by their parent, excluding boat launches and toilets
            addAll(createGeneralPresentations(graph))
        }
    }

    /**
     * One item stands for any number of toilet amenities, with no count or names.
     */
    private fun createToiletPresentation(): AmenityItemData =
        AmenityItemData(
            label = "Toilet",
            iconRes = amenityIconMapper.getIconForAmenity(KnownAmenity.AnyToilet),
            text = "Toilet",
        )

    /**
     * The primary launch is the first amenity whose slug exactly matches TrailerBoatLaunch.
     * Failing that, it is the first amenity whose slug is AnyBoatLaunch itself.
     */
    private fun createBoatLaunchPresentations(graph: AmenityGraph): List<AmenityItemData> = buildList {
        // Find the most specific boat launch (trailer or generic)
        val primaryBoatLaunch = graph.findByType(KnownAmenity.BoatLaunch.TrailerBoatLaunch).firstOrNull()
            ?: graph.findByType(KnownAmenity.AnyBoatLaunch).firstOrNull()

        // Falls back to AnyBoatLaunch when there is no primary or its slug is unknown. The result
        // supplies the icon and the default name.
        val primaryType = primaryBoatLaunch?.let {
            KnownAmenity.fromSlug(it.slug)
        } ?: KnownAmenity.AnyBoatLaunch

        // Find surface types (children of AnyBoatRamp)
        val surfaceTypes = graph.findByParent(KnownAmenity.AnyBoatRamp)
        // Children of AnyBoatRamp with known slugs become one sorted detail line; short names B
        // and A give "Surface Types: A, B". The line is attached only to the primary launch, so it
        // is not shown when there is no primary.
        val surfaceText = if (surfaceTypes.isNotEmpty()) {
            val shortNames = surfaceTypes.mapNotNull { surfaceType ->
                KnownAmenity.fromSlug(surfaceType.slug)?.shortName
            }
            "Surface Types: ${shortNames.sorted().joinToString(", ")}"
        } else {
            null
        }

        // Add the primary boat launch presentation if it exists
        primaryBoatLaunch?.let { boatLaunch ->
            add(
                AmenityItemData(
                    label = boatLaunch.name ?: primaryType.displayName,
                    iconRes = amenityIconMapper.getIconForAmenity(primaryType),
                    text = boatLaunch.name ?: primaryType.displayName,
                    detailText = surfaceText,
                ),
            )
        }

        // Add separate boat launch presentations for other boat launches (e.g., Community Boat Launch)
        val primarySlug = primaryBoatLaunch?.slug
        // Each child of AnyBoatLaunch whose slug differs from the primary's gets its own item.
        // When there is no primary, primarySlug is null, so this filter removes nothing.
        val otherBoatLaunches = graph.findByParent(KnownAmenity.AnyBoatLaunch)
            .filter { it.slug != primarySlug }
        otherBoatLaunches.forEach { otherBoatLaunch ->
            add(
                AmenityItemData(
                    label = otherBoatLaunch.name ?: "Boat Launch",
                    iconRes = amenityIconMapper.getIconForAmenity(KnownAmenity.fromSlug(otherBoatLaunch.slug)),
                    text = otherBoatLaunch.name ?: "Boat Launch",
                ),
            )
        }
    }

    /**
     * Amenities whose parent is a boat launch, boat ramp or toilet were handled earlier and are
     * excluded here. An amenity with a slug fromSlug doesn't know has a null parent, so it passes
     * this filter.
     */
    private fun createGeneralPresentations(graph: AmenityGraph): List<AmenityItemData> {
        val excludedParents = setOf(
            KnownAmenity.AnyBoatLaunch,
            KnownAmenity.AnyBoatRamp,
            KnownAmenity.AnyToilet,
        )

        // Group remaining amenities by their parent, excluding those already handled
        val remainingAmenities = graph.amenities.filter { amenity ->
            KnownAmenity.fromSlug(amenity.slug)?.parent !in excludedParents
        }

        // The group key is the parent, or the amenity's own known type when it has no parent.
        // Unknown slugs get a null key, and that group is dropped by mapNotNull below.
        val groupedByParent = remainingAmenities.groupBy { amenity ->
            val knownAmenity = KnownAmenity.fromSlug(amenity.slug)
            knownAmenity?.parent ?: knownAmenity
        }

        // A group of two or more shows its known display names joined by commas, with the parent's
        // icon. A single amenity shows its known display name, else its own name, else the
        // parent's name.
        return groupedByParent.mapNotNull { (parentType, amenitiesInGroup) ->
            parentType?.let { parent ->
                if (amenitiesInGroup.size > 1) {
                    // Multiple amenities with this parent - group them
                    val names = amenitiesInGroup.mapNotNull { amenity ->
                        KnownAmenity.fromSlug(amenity.slug)?.displayName
                    }
                    val groupedText = names.joinToString(", ")
                    AmenityItemData(
                        label = groupedText,
                        iconRes = amenityIconMapper.getIconForAmenity(parent),
                        text = groupedText,
                    )
                } else {
                    // Single amenity
                    val singleAmenity = amenitiesInGroup.first()
                    val knownAmenity = KnownAmenity.fromSlug(singleAmenity.slug)
                    val displayName = knownAmenity?.displayName ?: singleAmenity.name ?: parent.displayName
                    AmenityItemData(
                        label = displayName,
                        iconRes = amenityIconMapper.getIconForAmenity(parent),
                        text = displayName,
                    )
                }
            }
        }
    }

    /**
     * The score adds abundance points (OUTLIER 100 down to LOW 20, anything else 0), plus 30 for
     * trophy records, 20 for keeper potential, 15 for HIGH stocking effort and 10 for a length
     * survey. HIGH abundance with trophies and keepers scores 80+30+20=130, and the maximum is
     * 175.
     */
    private fun calculateRelevanceScore(survey: FishSurveySummary): Int {
        var score = 0

        val abundanceRating = survey.abundanceSummary?.mostRecentFishAbundanceSurvey?.abundanceRating
        score += when (abundanceRating) {
            DomainAbundanceRating.OUTLIER -> 100
            DomainAbundanceRating.HIGH -> 80
            DomainAbundanceRating.ABOVE_AVERAGE -> 60
            DomainAbundanceRating.BELOW_AVERAGE -> 40
            DomainAbundanceRating.LOW -> 20
            else -> 0
        }

        if (survey.trophyFishRecords.isNotEmpty()) score += 30
        if (survey.keeperPotential == true) score += 20
        if (survey.stockingEffort == StockingEffort.HIGH) score += 15
        if (survey.mostRecentFishLengthSurvey != null) score += 10

        return score
    }

    /**
     * Tags appear in the order trophies, keepers, stocked. The stocked tag needs a stocking effort
     * and a last stocked date that formats.
     */
    private fun buildSpeciesTags(survey: FishSurveySummary): List<SpeciesTagData> = buildList {
        if (survey.trophyFishRecords.isNotEmpty()) {
            add(SpeciesTagData("Trophies", R.drawable.ic_trophy))
        }
        if (survey.keeperPotential == true) {
            add(SpeciesTagData("Keepers", R.drawable.ic_keeper))
        }
        if (survey.stockingEffort != null) {
            survey.lastStocked?.let { stockingInstant ->
                formatStockingInstant(stockingInstant)?.let { formattedDate ->
                    add(SpeciesTagData("Stocked: $formattedDate", R.drawable.ic_fish_hatchery))
                }
            }
        }
    }

    /**
     * Both the minimum and maximum are required. For METRIC, 0.254 m and 0.508 m give 25.4 and
     * 50.8 cm, which round to "25-51 cm".
     */
    private fun buildLengthRange(survey: FishSurveySummary, unitSystem: UnitSystem): String? {
        val lengthSurvey = survey.mostRecentFishLengthSurvey ?: return null
        val minLength = lengthSurvey.minimumLength ?: return null
        val maxLength = lengthSurvey.maximumLength ?: return null

        val minVal = convertMetersToDisplayUnits(minLength, unitSystem)
        val maxVal = convertMetersToDisplayUnits(maxLength, unitSystem)
        val unit = when (unitSystem) {
            UnitSystem.IMPERIAL -> " in"
            UnitSystem.METRIC -> " cm"
        }

        return "$minVal-$maxVal$unit"
    }

    /**
     * Uses the weighted average length from the most recent survey, rounded the same way as the
     * range.
     */
    private fun buildAvgLength(survey: FishSurveySummary, unitSystem: UnitSystem): String? {
        val lengthSurvey = survey.mostRecentFishLengthSurvey ?: return null
        val avgLength = lengthSurvey.weightedAverageLength ?: return null

        val displayValue = convertMetersToDisplayUnits(avgLength, unitSystem)
        val unit = when (unitSystem) {
            UnitSystem.IMPERIAL -> " in"
            UnitSystem.METRIC -> " cm"
        }

        return "$displayValue$unit"
    }

    /**
     * Five domain levels collapse into three. HIGH and ABOVE_AVERAGE show as high, AVERAGE as
     * medium, and LOW and BELOW_AVERAGE as low. Any other value, including null, hides the effort.
     */
    private fun buildStockingEffort(survey: FishSurveySummary): StockingEffortData? = when (survey.stockingEffort) {
        StockingEffort.HIGH, StockingEffort.ABOVE_AVERAGE ->
            StockingEffortData(
                levelRes = R.string.fish_rating_high,
                rating = StockingEffortRating.HIGH,
                iconRes = R.drawable.ic_data_level_high,
            )

        StockingEffort.AVERAGE ->
            StockingEffortData(
                levelRes = R.string.fish_rating_average,
                rating = StockingEffortRating.MEDIUM,
                iconRes = R.drawable.ic_data_level_below_average,
            )

        StockingEffort.LOW, StockingEffort.BELOW_AVERAGE ->
            StockingEffortData(
                levelRes = R.string.fish_rating_low,
                rating = StockingEffortRating.LOW,
                iconRes = R.drawable.ic_data_level_low,
            )

        else -> null
    }

    /**
     * Each listed domain rating maps to the UI value of the same name. Unlisted values and null
     * give null.
     */
    private fun buildAbundanceData(survey: FishSurveySummary): AbundanceRating? {
        val abundanceRating = survey.abundanceSummary?.mostRecentFishAbundanceSurvey?.abundanceRating

        return when (abundanceRating) {
            DomainAbundanceRating.OUTLIER -> AbundanceRating.OUTLIER
            DomainAbundanceRating.HIGH -> AbundanceRating.HIGH
            DomainAbundanceRating.ABOVE_AVERAGE -> AbundanceRating.ABOVE_AVERAGE
            DomainAbundanceRating.BELOW_AVERAGE -> AbundanceRating.BELOW_AVERAGE
            DomainAbundanceRating.LOW -> AbundanceRating.LOW
            else -> null
        }
    }

    /**
     * Returns null unless there is a catch per unit effort value, state quartiles with both Q1 and
     * Q3, and a state upperBound.
     */
    private fun buildAbundanceRangeData(survey: FishSurveySummary): RangeData? {
        val abundanceSummary = survey.abundanceSummary
        val latestSurvey = abundanceSummary?.mostRecentFishAbundanceSurvey
        val catchPerUnitEffort = latestSurvey?.catchPerUnitEffort

        // Check both state and class quartile data availability
        val stateQuartile = abundanceSummary?.stateQuartile
        val classQuartile = abundanceSummary?.classQuartile

        // If no valid state data, hide the entire section
        if (catchPerUnitEffort == null || stateQuartile == null || !hasValidQuartileData(stateQuartile)) {
            return null
        }

        // State data is always required
        val lowValue = stateQuartile.upperBound ?: return null
        val q1Value = stateQuartile.lowerQuartile ?: return null
        val q3Value = stateQuartile.upperQuartile ?: return null

        // Determine range source and values - prefer class if available, fall back to state
        val hasClassData = hasValidQuartileData(classQuartile)
        // Class quartiles, when both are present, replace only the average fill range and set the
        // source to CLASS; the state range always uses state values. State Q1 2 and Q3 8 with
        // class Q1 3 and Q3 6 give an average range of 3 to 6, a state range of 2 to 8 and source
        // CLASS.
        val rangeSource = if (hasClassData) RangeSource.CLASS else RangeSource.STATE

        // Use class values if available, otherwise state values for fillRange
        val fillRangeStart = if (hasClassData && classQuartile?.lowerQuartile != null) {
            classQuartile.lowerQuartile!!
        } else {
            q1Value
        }

        val fillRangeEnd = if (hasClassData && classQuartile?.upperQuartile != null) {
            classQuartile.upperQuartile!!
        } else {
            q3Value
        }

        // showCpueIndicator can be fixed at true, because a missing CPUE already returned null
        // above.
        return RangeData(
            avgRangeStart = fillRangeStart,
            avgRangeEnd = fillRangeEnd,
            stateRangeStart = q1Value,
            stateRangeEnd = q3Value,
            upperBound = lowValue,
            chartArrowIconRes = R.drawable.ic_abundance_chart_arrow,
            cpueValue = catchPerUnitEffort,
            rangeSource = rangeSource,
            showCpueIndicator = true,
        )
    }

    /**
     * Finds the first summary whose name, with "Unknown" for unnamed species, equals speciesName,
     * and returns null when none matches. The extra length surveys and stocking history come from
     * the caller, not from the waterbody.
     */
    fun buildSpeciesDetailState(
        waterbody: Waterbody,
        speciesName: String,
        unitSystem: UnitSystem,
        fishLengthSurveys: List<FishLengthSurvey>,
        fishStockingHistory: List<FishStockingTimeSeries>,
    ): SpeciesDetailViewModel.State? {
        val summary = waterbody.fishSurveySummaries.find { survey ->
            (survey.fishType?.name ?: "Unknown") == speciesName
        } ?: return null

        val fishName = summary.fishType?.name ?: speciesName
        val waterbodyName = waterbody.name ?: ""

        return SpeciesDetailViewModel.State(
            speciesName = fishName,
            waterbodyName = waterbody.name ?: "",
            speciesImageUrl = summary.fishType?.imageUrl,
            keeperPotential = summary.keeperPotential ?: false,
            tipsBody = buildTipsBody(waterbody, summary.fishType?.slug),
            isMetric = unitSystem == UnitSystem.METRIC,
            lengthData = buildLengthData(summary, unitSystem, fishLengthSurveys),
            lengthRange = buildLengthRange(summary, unitSystem),
            avgLength = buildAvgLength(summary, unitSystem),
            abundanceData = buildSpeciesDetailAbundanceSectionData(summary, fishName, waterbodyName, unitSystem),
            trophyData = buildTrophyData(summary, unitSystem),
            stockingData = buildStockingChartData(fishStockingHistory),
            stockingEffort = buildStockingEffort(summary),
            lastStocked = summary.lastStocked?.let { formatStockingInstant(it) },
            dataSource = buildDataSource(waterbody),
        )
    }

    /**
     * Needs an abundance summary and a latest survey with CPUE. The rating must be one
     * AbundanceRating.fromString recognizes from the domain enum name, and there must be state
     * quartiles with an upperBound; otherwise it returns null. The scale runs from 0 to that
     * upperBound, and the average band uses floats but follows the same class-over-state rule as
     * buildAbundanceRangeData.
     */
    private fun buildSpeciesDetailAbundanceSectionData(
        survey: FishSurveySummary,
        fishName: String,
        waterbodyName: String,
        unitSystem: UnitSystem,
    ): SpeciesDetailViewModel.State.AbundanceSectionData? {
        val abundanceSummary = survey.abundanceSummary ?: return null
        val mostRecentSurvey = abundanceSummary.mostRecentFishAbundanceSurvey ?: return null

        val currentCPUE = mostRecentSurvey.catchPerUnitEffort?.toFloat() ?: return null

        val abundanceRating = AbundanceRating.fromString(
            mostRecentSurvey.abundanceRating?.name,
        ) ?: return null

        // Check state quartile data availability
        val stateQuartile = abundanceSummary.stateQuartile
        if (stateQuartile == null || !hasValidQuartileData(stateQuartile)) {
            return null
        }

        val stateQ3 = stateQuartile.upperBound?.toFloat() ?: return null // Very High

        // Check class quartile data availability
        val classQuartile = abundanceSummary.classQuartile
        val hasClassData = hasValidQuartileData(classQuartile)

        // Use state quartiles as fallback, class quartiles as preferred
        val stateQ1 = stateQuartile.lowerQuartile?.toFloat() ?: 0f
        val stateQ3Fallback = stateQuartile.upperQuartile?.toFloat() ?: stateQ3

        val lowRange = if (hasClassData && classQuartile?.lowerQuartile != null) {
            classQuartile.lowerQuartile!!.toFloat()
        } else {
            stateQ1
        }

        val highRange = if (hasClassData && classQuartile?.upperQuartile != null) {
            classQuartile.upperQuartile!!.toFloat()
        } else {
            stateQ3Fallback
        }

        // The survey year is read from the survey date in UTC, and is null when there is no date.
        return SpeciesDetailViewModel.State.AbundanceSectionData(
            surveyYear = mostRecentSurvey.surveyDate?.toLocalDateTime(TimeZone.UTC)?.year,
            abundance = abundanceRating,
            fishName = fishName,
            waterbodyName = waterbodyName,
            abundanceValue = currentCPUE,
            abundanceMin = 0f, // Bad
            abundanceMax = stateQ3, // Very High
            averageRangeMin = lowRange,
            averageRangeMax = highRange,
            method = abundanceSummary.surveyMethod ?: "",
            rangeSource = if (hasClassData) RangeSource.CLASS else RangeSource.STATE,
        )
    }

    /**
     * Returns "" when there is no slug, or when no region has a non-blank tip for that slug.
     * Otherwise it returns the tips of the first region that has them, separated by blank lines.
     */
    internal fun buildTipsBody(waterbody: Waterbody, fishTypeSlug: String?): String {
        if (fishTypeSlug == null) {
            return ""
        }

        return waterbody.fishingRegions.firstNotNullOfOrNull { region ->
            region.speciesFishingTips
                .find { speciesTip -> speciesTip.fishSpecies.slug == fishTypeSlug }
                ?.tips
                ?.joinToString("\n\n")
                ?.takeIf { it.isNotBlank() }
        } ?: ""
    }

    /**
     * Each authority contributes its description, or its name when there is none, so two
     * authorities give "A & B". With no usable names, a generic agency phrase is used.
     */
    private fun buildDataSource(waterbody: Waterbody): String {
        val agencyNames = waterbody.fishingAuthorities
            .mapNotNull { it.description ?: it.name }
            .joinToString(" & ")
        val resolvedAgenciesText = agencyNames.ifBlank { "State fish and wildlife agency" }
        return "Source: $resolvedAgenciesText. Survey cadence may vary by state and water body."
    }

    /**
     * Calculate length in appropriate units from meters.
     * @return length in display units (cm for metric, in for imperial) rounded to nearest integer, or 0 if meters is
     * null
     */
    private fun convertMetersToDisplayUnits(distance: Distance?, unitSystem: UnitSystem) =
        distance?.let { meters ->
            val converted = meters.value.toSubMeterUnit(unitSystem)
            // roundToInt rounds halves upward, so 25.5 becomes 26.
            converted.value.roundToInt()
        } ?: 0

    /**
     * Checks if quartile data has the quartile values required for chart display:
     * - lowerQuartile (Q1): The 25th percentile value for the lower bound of the middle range
     * - upperQuartile (Q3): The 75th percentile value for the upper bound of the middle range
     *
     * @param quartile Quartile data to validate (can be null)
     * @return true if both quartile values are present, false otherwise
     */
    private fun hasValidQuartileData(quartile: FishSurveyQuartile?): Boolean {
        // upperBound is not checked here; callers that need it check it separately.
        return quartile != null &&
            quartile.lowerQuartile != null &&
            quartile.upperQuartile != null
    }

    /**
     * Formats Instant to "MMM yyyy" string using UTC timezone. Returns null if the date can't be formatted.
     */
    private fun formatStockingInstant(instant: Instant): String? =
        try {
            // An instant in June 2023 UTC gives "Jun 2023". The US locale keeps English month
            // abbreviations whatever the device language.
            val localDate = instant.toUtcLocalDate()
            val formatter = DateTimeFormatter.ofPattern("MMM yyyy", Locale.US)
            localDate.format(formatter)
        } catch (e: DateTimeException) {
            // A DateTimeException is logged as a warning and becomes null, so the tag or date is
            // simply left out.
            Log.w("Failed to format stocking date: $instant", e, tag = "FishWaterbody")
            null
        }

    /**
     * Builds the stocking frequency description text following the format:
     * "Stocked in X of the last Y years"
     *
     * @param summary The stocking summary containing yearsStocked string
     * @return Formatted text or null if required data is missing
     */
    private fun buildStockingFrequencyText(summary: StockingSummary): String? {
        // yearsStocked must parse as an integer. "3" with stockings in 2020 and 2023 gives
        // "Stocked in 3 of the last 15 years", because the span of 4 is raised to 15.
        val yearsStockedStr = summary.yearsStocked ?: return null
        val yearsStocked = yearsStockedStr.toIntOrNull() ?: return null
        val totalYears = calculateYearRange(
            summary.oldestStockingEvent,
            summary.mostRecentStockingEvent,
        ) ?: return null

        return "Stocked in $yearsStocked of the last $totalYears years"
    }

    /**
     * Calculates year range from Instants using UTC timezone.
     * Returns min 15 years. Note: yearsStocked is used directly for the display text.
     */
    private fun calculateYearRange(oldestInstant: Instant?, recentInstant: Instant?): Int? {
        if (oldestInstant == null || recentInstant == null) return null

        try {
            val oldestDate: LocalDate = oldestInstant.toUtcLocalDate()
            val recentDate: LocalDate = recentInstant.toUtcLocalDate()
            // When the oldest date is after the most recent one, this returns null and no
            // frequency text is shown. With 2000 and 2023 the span is 24, which stays above the
            // minimum.
            return if (oldestDate.isAfter(recentDate)) {
                null
            } else {
                // +1 because if you stocked in both 2010 and 2023, you span 14 years inclusive
                val totalYears = recentDate.year - oldestDate.year + 1
                // Min total years: 15 years
                totalYears.coerceAtLeast(15)
            }
        } catch (e: DateTimeException) {
            // A conversion failure is logged as an error and reported as null.
            Log.e("Failed to calculate year range", e, tag = "FishWaterbody")
            return null
        }
    }

    /**
     * Maps authority state to fallback drawable for web-hosted logos.
     * Returns null for every state except Minnesota.
     */
    private fun getAuthorityLogoFallback(stateAbbr: String?): Int? = when (stateAbbr) {
        "MN" -> R.drawable.ic_mn_dnr_logo
        else -> null
    }

    /**
     * Wraps the amenity list for slug-based lookups. findByType matches the slug exactly.
     * findByParent matches amenities whose KnownAmenity has exactly the given parent, so amenities
     * with unknown slugs never match it.
     */
    private data class AmenityGraph(
        val amenities: List<Amenity>,
    ) {

        fun findByType(type: KnownAmenity): List<Amenity> = amenities.filter {
            it.slug == type.slug
        }

        fun findByParent(parent: KnownAmenity): List<Amenity> = amenities.filter {
            KnownAmenity.fromSlug(it.slug)?.parent == parent
        }
    }
}

/**
 * Converts through epoch milliseconds to the calendar date in UTC. Sub-millisecond precision is
 * dropped, and the same instant gives the same date on every device.
 */
fun Instant.toUtcLocalDate(): LocalDate {
    return java.time.Instant.ofEpochMilli(toEpochMilliseconds()).atZone(ZoneId.of("UTC")).toLocalDate()
}
