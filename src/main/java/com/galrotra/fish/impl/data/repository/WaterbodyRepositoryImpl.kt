/*
 * Both public loads go through execute, which sends one supergraph query. A thrown
 * ApolloException, a response exception, errors without data, or an empty response all become
 * Result.Failure before any mapping runs, and only data that gets past those checks reaches the
 * caller's mapping lambda. The mapping is a set of private extension functions that copy generated
 * models into domain types. Optional lists become empty, optional numbers in meters become
 * Distance, and server enum values are matched to domain enums by name. Entries that cannot be
 * mapped are dropped or left null rather than failing the call.
 */
package com.galrotra.fish.impl.data.repository

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.exception.ApolloException
import com.galrotra.core.measurement.geometry.AreaUnit
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.geometry.SquareArea
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.fish.FishSpecies
import com.galrotra.fish.domain.Access
import com.galrotra.fish.domain.AbundanceRating
import com.galrotra.fish.domain.AbundanceSummary
import com.galrotra.fish.domain.Amenity
import com.galrotra.fish.domain.FishAbundanceSurvey
import com.galrotra.fish.domain.FishLengthSurvey
import com.galrotra.fish.domain.FishLifeStage
import com.galrotra.fish.domain.FishManagementData
import com.galrotra.fish.domain.FishStockingRecord
import com.galrotra.fish.domain.FishStockingTimeSeries
import com.galrotra.fish.domain.FishSurveyQuartile
import com.galrotra.fish.domain.FishSurveySummary
import com.galrotra.fish.domain.FishType
import com.galrotra.fish.domain.FishingArea
import com.galrotra.fish.domain.FishingAreas
import com.galrotra.fish.domain.FishingAuthority
import com.galrotra.fish.domain.FishingRegion
import com.galrotra.fish.domain.FishingRegulation
import com.galrotra.fish.domain.LengthFrequencyBucket
import com.galrotra.fish.domain.Location
import com.galrotra.fish.domain.SpeciesFishingTip
import com.galrotra.fish.domain.State
import com.galrotra.fish.domain.StockingEffort
import com.galrotra.fish.domain.StockingSummary
import com.galrotra.fish.domain.TrophyFishRecord
import com.galrotra.fish.domain.WaterAccessSite
import com.galrotra.fish.domain.WaterFeature
import com.galrotra.fish.domain.WaterFeatureCategory
import com.galrotra.fish.domain.Waterbody
import com.galrotra.fish.domain.WaterbodyRepository
import com.galrotra.fish.domain.WaterbodyRepository.Result
import com.galrotra.supergraph.GetWaterbodyByIdQuery
import com.galrotra.supergraph.GetWaterbodyFishManagementDataQuery
import com.galrotra.supergraph.fragment.FishSurveySummaryModel
import com.galrotra.supergraph.fragment.FishTypeModel
import com.galrotra.supergraph.fragment.FishingAuthorityModel
import com.galrotra.supergraph.fragment.WaterbodyDetailsModel
import com.galrotra.supergraph.type.FishDataRating
import com.mapbox.geojson.Point
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.datetime.Instant

/**
 * Loads a lake's details (GetWaterbodyById) and a species' management data from the supergraph and maps them to the
 * fish domain. Lengths and depths arrive in meters, areas in square meters, dates as days (taken at UTC midnight).
 */
class WaterbodyRepositoryImpl(
    private val supergraphClient: SupergraphClient,
) : WaterbodyRepository {

    /**
     * Takes the first result that is a lake. An empty list, or results that are all some other
     * waterbody type, give NotFound with the requested id.
     */
    override suspend fun getWaterbody(id: String): Result<Waterbody> =
        execute(GetWaterbodyByIdQuery(id)) { data ->
            val lake = data.waterbodies.firstNotNullOfOrNull { it.onLake }?.waterbodyDetailsModel
            if (lake == null) Result.Failure(Result.Error.NotFound(id)) else Result.Success(lake.toWaterbody())
        }

    /**
     * The set becomes a list in the set's iteration order. A response with no management data
     * still succeeds, with both histories empty.
     */
    override suspend fun getFishManagementData(identifiers: Set<String>, speciesSlug: String): Result<FishManagementData> =
        execute(GetWaterbodyFishManagementDataQuery(identifiers.toList(), speciesSlug)) { data ->
            val management = data.waterbodyFishManagementData
            Result.Success(
                FishManagementData(
                    surveyHistory = management?.surveyHistory.orEmpty().map { survey ->
                        FishLengthSurvey(
                            surveyDate = survey.surveyDate?.toInstant(),
                            minimumLength = survey.minimumLength.meters(),
                            weightedAverageLength = survey.weightedAverageLength.meters(),
                            maximumLength = survey.maximumLength.meters(),
                            lengthFrequencyDistributions = survey.lengthFrequencyDistributions.orEmpty()
                                .mapNotNull { bucket(it.rangeStart, it.frequency) },
                        )
                    },
                    stockingHistory = management?.stockingHistory.orEmpty().mapNotNull { history ->
                        val lifeStage = FishLifeStage.entries.firstOrNull { it.name == history.lifeStage.rawValue } ?: return@mapNotNull null
                        // Reached only for rows whose life stage raw value equals a FishLifeStage
                        // name. Rows with any other value were dropped by the mapNotNull return
                        // above, rather than failing the load.
                        FishStockingTimeSeries(
                            lifeStage = lifeStage,
                            countSeries = history.countSeries.orEmpty().map { FishStockingRecord(it.year, it.value.toInt()) },
                        )
                    },
                ),
            )
        }

    /**
     * Maps every outcome of one query to a Result. map is called only with non-null data and
     * decides for itself between Success and Failure, as getWaterbody does for a missing lake.
     */
    private suspend fun <D : Query.Data, T> execute(
        operation: Query<D>,
        map: (D) -> Result<T>,
    ): Result<T> {
        // Only ApolloException is caught; any other exception thrown by execute leaves this
        // method.
        val response: ApolloResponse<D> = try {
            supergraphClient.query(operation).execute()
        } catch (e: ApolloException) {
            return Result.Failure(Result.Error.NetworkError(e))
        }
        // A response can also carry a fetch exception instead of throwing it; that is reported as
        // the same NetworkError.
        response.exception?.let { return Result.Failure(Result.Error.NetworkError(it)) }
        val errors = response.errors.orEmpty()
        val data = response.data
        return when {
            // Errors with no data fail. Errors that come with data are ignored and the data is
            // mapped; for example, errors ["x"] with data present still reach map(data).
            errors.isNotEmpty() && data == null -> Result.Failure(Result.Error.GraphQLError(errors.map { it.message }))
            // No errors and no data: the failure names the operation, so the failing query can be
            // told apart.
            data == null -> Result.Failure(Result.Error.MalformedData("no data in ${operation.name()}"))
            else -> map(data)
        }
    }

    /**
     * Nullable lists become empty lists, null nodes in the fishing area edges are skipped, a
     * missing favorited flag counts as false, and attributes stay raw strings. Each fishing tip's
     * species goes through FishSpecies.fromSlug, so an unknown or missing slug becomes UNKNOWN,
     * and tips without advice are dropped.
     */
    private fun WaterbodyDetailsModel.toWaterbody() = Waterbody(
        id = id,
        name = name,
        description = description,
        area = area?.let { SquareArea(it, AreaUnit.SQUARE_METER) },
        maxDepth = maxDepth.meters(),
        averageWaterClarity = averageWaterClarity.meters(),
        location = location?.toLocation(),
        attributes = attributes.orEmpty().map { it.rawValue },
        abundantFish = abundantFish.orEmpty().map { it.fishTypeModel.toFishType() },
        trophyFish = trophyFish.orEmpty().map { it.fishTypeModel.toFishType() },
        highStockingEffortFish = highStockingEffortFish.orEmpty().map { it.fishTypeModel.toFishType() },
        fishSurveySummaries = fishSurveySummaries.orEmpty().map { it.fishSurveySummaryModel.toSummary() },
        stockingSummary = stockingSummary?.fishStockingSummaryModel?.let { summary ->
            StockingSummary(
                eventCount = summary.eventCount,
                yearsStocked = summary.yearsStocked?.toString(),
                oldestStockingEvent = summary.oldestStockingEvent.toInstant(),
                mostRecentStockingEvent = summary.mostRecentStockingEvent.toInstant(),
                fishTypes = summary.fishTypes.orEmpty().map { it.fishTypeModel.toFishType() },
            )
        },
        fishingAreas = FishingAreas(
            areas = fishingAreasConnection.edges.mapNotNull { it.node }.map { node ->
                FishingArea(
                    id = node.id,
                    name = node.name,
                    description = node.description,
                    favorited = node.favorited == true,
                    species = node.fishSurveySummaries.orEmpty().map { it.fishType.fishTypeModel.toFishType() },
                    waterFeatures = node.waterFeatures.orEmpty().map { feature ->
                        val parent = feature.parents.firstNotNullOfOrNull { it.onWaterFeature }
                        // The category comes from the first parent that is a water feature: its
                        // slug becomes the category name and its shortName the label. With no such
                        // parent, both are null.
                        WaterFeature(
                            name = feature.name,
                            category = parent?.let { WaterFeatureCategory(it.slug) },
                            categoryDisplayName = parent?.shortName,
                        )
                    },
                )
            },
        ),
        fishingAuthorities = fishingAuthorities.orEmpty().map { it.fishingAuthorityModel.toAuthority() },
        additionalFishingRegulations = additionalFishingRegulations.orEmpty().map { it.waterbodyFishingRegulationsModel }.map { regulation ->
            FishingRegulation(
                id = regulation.id,
                header = regulation.header,
                summary = regulation.summary,
                fishingAuthority = regulation.fishingAuthority?.fishingAuthorityModel?.toAuthority(),
                createdAt = regulation.createdAt?.let { Instant.fromEpochMilliseconds(it.toInstant().toEpochMilli()) },
            )
        },
        fishingRegions = fishingRegions.orEmpty().map { region ->
            FishingRegion(
                id = region.id,
                name = region.name,
                description = region.description,
                location = region.location?.toLocation(),
                summary = region.summary,
                features = region.features,
                forage = region.forage,
                seasonalFishMovement = region.seasonalFishMovement,
                speciesFishingTips = region.fishSpeciesFishingTips.orEmpty().map { tip ->
                    SpeciesFishingTip(
                        fishSpecies = FishSpecies.fromSlug(tip.fishType?.slug),
                        tips = tip.fishingTips.orEmpty().mapNotNull { it.advice },
                    )
                },
            )
        },
        accessData = Access(
            waterAccessSites = waterAccessSites.orEmpty().map { WaterAccessSite(it.waterAccessSiteModel.id, it.waterAccessSiteModel.name) },
            amenities = amenities.orEmpty().map { Amenity(it.amenityModel.id, it.amenityModel.name, it.amenityModel.slug) },
        ),
        latestFishSurveyYear = latestFishSurveyYear,
        identifiers = identifiers.orEmpty().toSet(),
    )

    /**
     * Abundance ratings are matched to AbundanceRating by name, and are null when none matches.
     * catchPerUnitEffort is filled from the costPerUnitEffort field. The class quartile gets no
     * upper bound, while the state quartile carries one. A trophy survey year that does not parse
     * as an integer becomes null.
     */
    private fun FishSurveySummaryModel.toSummary() = FishSurveySummary(
        id = id,
        fishType = fishType.fishTypeModel.toFishType(),
        keeperPotential = keeperPotential,
        fishLengthSurveyCount = fishLengthSurveyCount,
        mostRecentFishLengthSurvey = mostRecentFishLengthSurvey?.let { survey ->
            FishLengthSurvey(
                surveyDate = survey.surveyDate?.toInstant(),
                minimumLength = survey.minimumLength.meters(),
                weightedAverageLength = survey.weightedAverageLength.meters(),
                maximumLength = survey.maximumLength.meters(),
                lengthFrequencyDistributions = survey.lengthFrequencyDistributions.orEmpty()
                    .mapNotNull { bucket(it.rangeStart, it.frequency) },
            )
        },
        abundanceSummary = abundanceSummary?.let { summary ->
            AbundanceSummary(
                surveyMethod = summary.surveyMethod,
                mostRecentFishAbundanceSurvey = summary.mostRecentFishAbundanceSurvey?.let { survey ->
                    FishAbundanceSurvey(
                        abundanceRating = survey.abundanceRating?.let { rating -> AbundanceRating.entries.firstOrNull { it.name == rating.rawValue } },
                        surveyDate = survey.surveyDate?.toInstant(),
                        catchPerUnitEffort = survey.costPerUnitEffort,
                    )
                },
                classQuartile = summary.classQuartile?.let { FishSurveyQuartile(it.lowerQuartile, it.upperQuartile, null) },
                stateQuartile = summary.stateQuartile?.let { FishSurveyQuartile(it.lowerQuartile, it.upperQuartile, it.upperBound) },
            )
        },
        trophyFishRecords = trophyFishRecords.orEmpty().map { TrophyFishRecord(it.surveyYear?.toIntOrNull(), it.largestSurveyedLength.meters()) },
        lastStocked = lastStocked?.toInstant(),
        stockingEffort = stockingEffort?.toStockingEffort(),
    )

    /**
     * A raw value with no StockingEffort of the same name gives null instead of an error.
     */
    private fun FishDataRating.toStockingEffort() = StockingEffort.entries.firstOrNull { it.name == rawValue }

    /**
     * imageUrl is null when the fish type has no image.
     */
    private fun FishTypeModel.toFishType() = FishType(id = id, name = name, slug = slug, imageUrl = image?.contentUrl)

    /**
     * state is null when the authority has none; its name and abbreviation may each be null.
     */
    private fun FishingAuthorityModel.toAuthority() = FishingAuthority(
        id = id,
        name = name,
        description = description,
        fishingRegulationsUrl = fishingRegulationsURL,
        logoUrl = logo?.contentUrl,
        state = state?.let { State(it.name, it.abbreviation) },
    )

    /**
     * Returns null when either value is missing, and callers drop that with mapNotNull. For
     * example, (0.25, 12) gives a bucket that starts at 0.25 m and holds 12 fish.
     */
    private fun bucket(rangeStart: Double?, frequency: Int?) =
        if (rangeStart == null || frequency == null) null else LengthFrequencyBucket(Distance(rangeStart, DistanceUnit.METER), frequency)

    /**
     * Null stays null, so optional lengths and depths stay optional.
     */
    private fun Double?.meters() = this?.let { Distance(it, DistanceUnit.METER) }

    /**
     * GeoJSON points store longitude first. latitude() and longitude() read the values by name, so
     * the order here is latitude, then longitude, as Location expects.
     */
    private fun Point.toLocation() = Location(latitude(), longitude())

    /**
     * Midnight is taken at UTC, so the result is the same instant on every device whatever its
     * time zone. For example, the second day after the epoch gives 86,400,000 ms.
     */
    private fun LocalDate.toInstant() = Instant.fromEpochMilliseconds(atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
}
