/*
 * Converts ski-tour route data into the UI's route state from two sources: map tile features,
 * whose values are read from string and number properties keyed "data:...", and SnowRoute /
 * SkiTourRoutePreviewModel query models. Each source can produce offline content and preview data,
 * and a SnowRoute can also produce online content. Every measurement passes through the UnitSystem
 * adjusters and is paired with that system's unit field. Both offline mappers convert elevation
 * gain and loss first and then pass the converted values to determineRelevantElevationChange.
 * String.toONXPoint parses the bracketed coordinate strings used for start points.
 */
package com.galrotra.galrotra.ski.ui.route.util

import com.mapbox.geojson.LineString
import com.galrotra.backcountry.common.domain.toBCPhoto
import com.galrotra.backcountry.common.domain.toElevationProfile
import com.galrotra.backcountry.common.domain.toAvalancheForecastData
import com.galrotra.backcountry.common.domain.toSnotelPreviewData
import com.galrotra.backcountry.common.domain.toSlopeAspectCompassDirectionList
import com.galrotra.backcountry.common.ui.model.BackcountryRouteShape
import com.galrotra.backcountry.common.ui.model.toBackcountryRouteShape
import com.galrotra.backcountry.common.ui.model.toSkiTourRouteType
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.common.util.adjustedDistance
import com.galrotra.backcountry.common.util.adjustedElevation
import com.galrotra.backcountry.common.util.adjustedSnowfall
import com.galrotra.backcountry.common.util.distanceUnits
import com.galrotra.backcountry.common.util.elevationUnits
import com.galrotra.backcountry.common.util.snowfallUnits
import com.galrotra.backcountry.ski.domain.toSkiTourPublisherPreviewData
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.backcountry.ski.ui.model.AvalancheSeverity
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.backcountry.ski.ui.model.toSkiTourRoutePromotion
import com.galrotra.common.geometry.getMiddleIndexPoint
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.galrotra.ski.ui.region.util.toSkiTourRegionPreviewdata
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteOfflineContent
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteOnlineContent
import com.galrotra.galrotra.ski.ui.zone.util.toSkiTourZonePreviewData
import com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowRoute
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Extension function on [RequestedFeature] to map it to [SkiTourRouteOfflineContent].
 *
 * Values are read from the tile properties [data:...]; all numeric values are converted
 * to the local [unitSystem] (Imperial/Metric).
 */
fun RequestedFeature.toSkiTourRouteOfflineContent(unitSystem: UnitSystem): SkiTourRouteOfflineContent {
    // Parse properties once to avoid redundant lookups/parsing
    val routeType = SkiTourRouteType.fromTileValue(feature.getStringProperty("data:ski_route_type"))
    // Gain and loss are converted once, up front, so the total fields and the relevant elevation
    // change see identical values. A missing property, or one that does not parse as a number
    // (such as "abc"), gives null instead of throwing.
    val elevationGain = feature.getStringProperty("data:elevationGain")
        ?.toDoubleOrNull()
        ?.let { unitSystem.adjustedElevation(it) }
    val elevationLoss = feature.getStringProperty("data:elevationLoss")
        ?.toDoubleOrNull()
        ?.let { unitSystem.adjustedElevation(it) }

    // A missing id or label becomes an empty string. Length is read with getNumberProperty, while
    // the elevation values are strings that are parsed. The start point goes through
    // String.toONXPoint, so a malformed value gives a null location.
    return SkiTourRouteOfflineContent(
        // Direct Mappings
        id = feature.getStringProperty("data:kg_id").orEmpty(),
        name = feature.getStringProperty("label").orEmpty(),
        location = feature.getStringProperty("data:start_point")?.toONXPoint(),
        middlePoint = try {
            // An IllegalArgumentException from the middle-point lookup is logged with the
            // geometry's type, and middlePoint becomes null. The rest of the content still maps
            // instead of the whole feature failing.
            feature.geometry()?.getMiddleIndexPoint()?.toONXPoint()
        } catch (e: IllegalArgumentException) {
            Log.e("Invalid route geometry type: ${feature.geometry()?.type()}", e)
            null
        },

        routeShape = BackcountryRouteShape.fromTileName(feature.getStringProperty("data:route_type")),
        routeType = routeType,
        atesLevel = AtesLevel.fromLevelRank(feature.getStringProperty("data:ates_rating")?.toIntOrNull()),

        // Measurements
        distanceUnits = unitSystem.distanceUnits,
        distance = feature.getNumberProperty("data:length")?.toDouble()?.let { length ->
            unitSystem.adjustedDistance(length)
        },

        elevationUnits = unitSystem.elevationUnits,
        totalElevationGain = elevationGain,
        totalElevationLoss = elevationLoss,

        // Elevation Change
        relevantElevationChange = determineRelevantElevationChange(routeType, elevationGain, elevationLoss),

        maxElevation = feature.getStringProperty("data:elevationMax")
            ?.toDoubleOrNull()
            ?.let { unitSystem.adjustedElevation(it) },
        minElevation = feature.getStringProperty("data:elevationMin")
            ?.toDoubleOrNull()
            ?.let { unitSystem.adjustedElevation(it) }
    )
}

/**
 * Extracts the content required for the OFFLINE/In-App experience from a [SnowRoute].
 */
fun SnowRoute.toSkiTourRouteOfflineContent(unitSystem: UnitSystem): SkiTourRouteOfflineContent {
    // Route type comes from purpose here, not from a tile value, but it feeds
    // determineRelevantElevationChange in the same way as in the tile mapper.
    val routeType = purpose.toSkiTourRouteType()
    // Parse properties once to avoid redundant lookups/parsing
    val elevationGain = elevationGain?.let { unitSystem.adjustedElevation(it) }
    // These locals shadow the SnowRoute properties of the same names. On the right-hand sides the
    // raw properties are still read, but every later use gets the converted values.
    val elevationLoss = elevationLoss?.let { unitSystem.adjustedElevation(it) }

    // Unlike the tile mapper, routeShape is null when pathKind is absent, and ATES rank is passed
    // straight from atesRating without string parsing.
    return SkiTourRouteOfflineContent(
        // Direct Mappings
        id = id,
        name = name.orEmpty(),
        location = location?.toONXPoint(),
        middlePoint = try {
            // The same handling as the tile mapper: an IllegalArgumentException is logged with the
            // geometry type and yields a null middle point.
            geometry?.getMiddleIndexPoint()?.toONXPoint()
        } catch (e: IllegalArgumentException) {
            Log.e("Invalid route geometry type: ${geometry?.type()}", e)
            null
        },

        routeShape = pathKind?.toBackcountryRouteShape(),
        routeType = routeType,
        atesLevel = AtesLevel.fromLevelRank(atesRating),

        // Measurements
        distanceUnits = unitSystem.distanceUnits,
        distance = this.length?.let { length ->
            unitSystem.adjustedDistance(length)
        },

        elevationUnits = unitSystem.elevationUnits,
        totalElevationGain = elevationGain,
        totalElevationLoss = elevationLoss,

        // Elevation Change
        relevantElevationChange = determineRelevantElevationChange(routeType, elevationGain, elevationLoss),

        maxElevation = elevationMax?.let { unitSystem.adjustedElevation(it) },
        minElevation = elevationMin?.let { unitSystem.adjustedElevation(it) }
    )
}

/**
 * Extracts the content required for the ONLINE experience from a [SnowRoute].
 * This is the comprehensive data set including complex relationships, connections, and detailed weather.
 */
fun SnowRoute.toSkiTourRouteOnlineContent(unitSystem: UnitSystem): SkiTourRouteOnlineContent {
    // The first telemetry site counts as the nearest one; its snowfall and depth fill the
    // nearest-site fields. The full site list is mapped separately into snotelSites.
    val nearestTelemetryModel = snowTelemetrySites?.firstOrNull()?.snotelPreviewModel
    // Connected routes of all zones, without this route itself
    val descents = snowZones
        ?.flatMap { zone -> zone?.descentsConnection?.edges.orEmpty().filter { it?.node?.id != id } }
    // Connections from every zone are concatenated without de-duplication. With zone A descents
    // [this, r1] and zone B descents [r1, r2], the result is [r1, r1, r2]. Null edges pass the id
    // filter (null != id) and are dropped later by mapNotNull. A null connection contributes
    // nothing via orEmpty.
    val approaches = snowZones
        ?.flatMap { zone -> zone?.approachesConnection?.edges.orEmpty().filter { it?.node?.id != id } }
    // A null snowZones makes all three lists null, which later turns into empty lists and false
    // "show more" flags.
    val exits = snowZones
        ?.flatMap { zone -> zone?.exitsConnection?.edges.orEmpty().filter { it?.node?.id != id } }

    // Publisher prefers the first guide and falls back to the route's publisher. The elevation
    // profile is built only when the geometry is a LineString, using lengthMeters 0.0 if length is
    // missing. The connected lists take the first 3 edges before null nodes are removed, so fewer
    // than 3 previews can appear. The "show more" flags count edges before that removal: 5
    // descents show 3 with the button on, exactly 3 leave it off, and null gives false via "==
    // true".
    return SkiTourRouteOnlineContent(
        // Photos
        photos = photos.mapNotNull { photoWrapper ->
            photoWrapper.backcountryPhotoModel.toBCPhoto()
        }.toImmutableList(),

        promotion = promotionReasons?.firstNotNullOfOrNull { it.toSkiTourRoutePromotion() },

        isFavorited = favorited,

        // Publisher
        publisher = guides.firstOrNull()?.backcountryGuidePreviewModel?.toSkiTourPublisherPreviewData()
            ?: publisher?.backcountryPublisherPreviewModel?.toSkiTourPublisherPreviewData(),
        accessInformation = accessInformation,

        // Descriptions
        avalancheInformation = avalancheInformation,

        // Elevation Profile
        elevationProfile = elevationProfile
            ?.let { it as? LineString }
            ?.toElevationProfile(unitSystem = unitSystem, lengthMeters = length ?: 0.0),

        description = description,
        exitDescription = exitDescription,

        // Weather
        avalancheForecasts = avalancheForecasts
            ?.mapNotNull { it?.avalancheForecastModel?.toAvalancheForecastData() }
            ?.toImmutableList()
            ?: persistentListOf(),

        aspectData = aspects?.filterNotNull()?.toSlopeAspectCompassDirectionList()?.toImmutableList()
            ?: persistentListOf(),

        cesRating = cesRating,

        snotelSites = snowTelemetrySites
            ?.mapNotNull { it?.snotelPreviewModel?.toSnotelPreviewData(unitSystem) }
            ?.toImmutableList()
            ?: persistentListOf(),

        nearestTelemetrySiteSnowDepthAndFallUnit = unitSystem.snowfallUnits,
        nearestTelemetrySiteSnowfall = nearestTelemetryModel?.snowAccumulation?.value
            ?.let { unitSystem.adjustedSnowfall(it) },
        nearestTelemetrySiteSnowDepth = nearestTelemetryModel?.snowDepth
            ?.let { unitSystem.adjustedSnowfall(it) },

        descents = descents?.take(3)
            ?.mapNotNull { it?.node?.skiTourRoutePreviewModel?.toSkiTourRoutePreviewData(unitSystem) }
            ?.toImmutableList() ?: persistentListOf(),
        showMoreDescentsButton = descents?.size?.let { it > 3 } == true,
        approaches = approaches?.take(3)
            ?.mapNotNull { it?.node?.skiTourRoutePreviewModel?.toSkiTourRoutePreviewData(unitSystem) }
            ?.toImmutableList() ?: persistentListOf(),
        showMoreApproachesButton = approaches?.size?.let { it > 3 } == true,
        exits = exits?.take(3)
            ?.mapNotNull { it?.node?.skiTourRoutePreviewModel?.toSkiTourRoutePreviewData(unitSystem) }
            ?.toImmutableList() ?: persistentListOf(),
        showMoreExitsButton = exits?.size?.let { it > 3 } == true,

        region = snowRegions?.firstOrNull()
            ?.skiTourRegionPreviewModel?.toSkiTourRegionPreviewdata(unitSystem),
        zones = snowZones
            ?.mapNotNull { it?.skiTourZonePreviewModel?.toSkiTourZonePreviewData(unitSystem) }
            ?.toImmutableList() ?: persistentListOf()
    )
}

/**
 * Maps an Offline [RequestedFeature] directly to [SkiTourRoutePreviewData].
 *
 * IMPORTANT: This is a "Lossy" transformation.
 * The resulting object does NOT contain the full dataset of [SkiTourRouteOfflineContent] or [SkiTourRouteOnlineContent].
 * It only retains the specific preview-level fields available in the tile data (e.g., ID, Name, Type).
 * Promotion, cover photo, avalanche forecast and aspect data are left empty.
 */
fun RequestedFeature.toSkiTourRoutePreviewData(unitSystem: UnitSystem): SkiTourRoutePreviewData {
    // Reads the same tile keys as the tile offline mapper but parses gain and loss again on its
    // own. No relevant elevation change is computed for previews.
    return SkiTourRoutePreviewData(
        id = feature.getStringProperty("data:kg_id").orEmpty(),
        name = feature.getStringProperty("label").orEmpty(),
        routeType = SkiTourRouteType.fromTileValue(feature.getStringProperty("data:ski_route_type")),

        promotion = null,
        coverPhoto = null,
        avalancheForecast = null,

        aspectData = persistentListOf(),
        atesLevel = AtesLevel.fromLevelRank(feature.getStringProperty("data:ates_rating")?.toIntOrNull()),
        distanceUnit = unitSystem.distanceUnits,
        length = feature.getNumberProperty("data:length")?.toDouble()?.let { length ->
            unitSystem.adjustedDistance(length)
        },
        elevationUnit = unitSystem.elevationUnits,
        elevationGain = feature.getStringProperty("data:elevationGain")?.toDoubleOrNull()?.let { unitSystem.adjustedElevation(it) },
        elevationLoss = feature.getStringProperty("data:elevationLoss")?.toDoubleOrNull()?.let { unitSystem.adjustedElevation(it) },
    )
}

/**
 * Maps an Online [SkiTourRoutePreviewModel] directly to [SkiTourRoutePreviewData].
 * This represents the full "Preview" dataset available in the online experience.
 */
fun SkiTourRoutePreviewModel.toSkiTourRoutePreviewData(unitSystem: UnitSystem): SkiTourRoutePreviewData {
    // The cover photo is the first photo that maps to a non-null BCPhoto. The avalanche severity
    // comes from the first forecast's dangerRating and is passed to fromRating even when null.
    // Aspects are mapped as they are, and a null list becomes empty.
    return SkiTourRoutePreviewData(
        id = id,
        name = name.orEmpty(),
        routeType = purpose.toSkiTourRouteType(),
        promotion = promotionReasons?.firstNotNullOfOrNull { it.toSkiTourRoutePromotion() },
        coverPhoto = photos.firstNotNullOfOrNull { photoWrapper -> photoWrapper.backcountryPhotoModel.toBCPhoto() },
        avalancheForecast = AvalancheSeverity.fromRating(avalancheForecasts?.firstOrNull()?.dangerRating),
        aspectData = aspects?.toSlopeAspectCompassDirectionList()?.toImmutableList()
            ?: persistentListOf(),
        atesLevel = AtesLevel.fromLevelRank(atesRating),
        distanceUnit = unitSystem.distanceUnits,
        length = this.length?.let { length ->
            unitSystem.adjustedDistance(length)
        },
        elevationUnit = unitSystem.elevationUnits,
        elevationGain = this.elevationGain?.let { unitSystem.adjustedElevation(it) },
        elevationLoss = this.elevationLoss?.let { unitSystem.adjustedElevation(it) },
    )
}

/**
 * Returns a signed elevation change for the route's purpose, with gain positive and loss negative.
 * The when has no else branch, so a new SkiTourRouteType constant will not compile until it is
 * handled here. Callers pass values already converted to the target unit system.
 */
fun determineRelevantElevationChange(
    routeType: SkiTourRouteType,
    elevationGain: Double?,
    elevationLoss: Double?
): Double? {
    return when (routeType) {
        SkiTourRouteType.APPROACH,
        SkiTourRouteType.UNKNOWN -> elevationGain

        // Loss is negated, so a loss of 450 returns -450. A null loss returns null.
        SkiTourRouteType.DESCENT -> if (elevationLoss != null) -elevationLoss else null
        // An exit reports its gain only when it is positive, and otherwise its negated loss. Gain
        // 30 returns 30. Gain 0.0 with loss 120 returns -120. Gain null with loss null returns
        // null.
        SkiTourRouteType.EXIT -> elevationGain.takeIf { it != null && it > 0.0 }
            ?: elevationLoss?.let { -it }
    }
}

/**
 * Helper function to convert geometry string like [-106.51546, 40.025125000000006]
 * to ONXPoint.
 */
fun String.toONXPoint(): ONXPoint? {
    // The brackets are removed only when both are present. Splitting uses exactly ", ", so
    // "[1.0,2.0]" stays one token that fails to parse and the result is null.
    val strings = removeSurrounding("[", "]").split(", ")
    val coords = strings.mapNotNull { it.toDoubleOrNull() }
    // The two numbers are swapped: "[-106.51546, 40.025125]" passes 40.025125 first and -106.51546
    // second. Tokens that fail to parse are dropped first, so "[1, x, 2]" still yields a point.
    return if (coords.size == 2) ONXPoint(coords[1], coords[0]) else null
}
