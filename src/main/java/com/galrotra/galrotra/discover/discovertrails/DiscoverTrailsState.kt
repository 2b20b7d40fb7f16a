/*
 * Provides copy-based updaters for DiscoverTrailsState and the mappings that turn rich content
 * places and snow regions into display models for the discover screen. Each state updater returns
 * a new copy, so callers must keep the returned value. The small place helpers (photo, distance,
 * hours, difficulty, elevation) feed the place toComposeDisplay, which lets
 * handleVerticalSpecificBehavior decide which display type, if any, each place becomes. Snow
 * region mapping reads only the first telemetry site, guide and forecast of each region and
 * converts meter readings into centimeters or inches.
 */
package com.galrotra.galrotra.discover.discovertrails

import android.content.Context
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.backcountry.guidebook.RegionId
import com.galrotra.backcountry.mountainproject.ui.model.ClimbAreaListItemData
import com.galrotra.common.data.dtos.distance.getFormattedDistanceMajor
import com.galrotra.common.units.Meter
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.richcontent.RCRoutePromotionReason
import com.galrotra.data.richcontent.RCSnowRoutePurpose
import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.data.richcontent.mapper.toDomain
import com.galrotra.map.MapMode
import com.galrotra.galrotra.R
import com.galrotra.galrotra.discover.discovertrails.model.DiscoverNearbyTrailItem
import com.galrotra.galrotra.discover.discovertrails.model.FeatureItem
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverBackCountryAdventureDisplay
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverBackcountrySkiRouteDisplay
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverDisplay
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverOffroadAdventureDisplay
import com.galrotra.galrotra.featurequery.overview.RichContentPlace
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.galrotra.featurequery.richcontent.richcontent.toGuideBookOrigin
import com.galrotra.galrotra.guidebook.StringOrResource
import com.galrotra.galrotra.guidebook.toStringOrResource
import com.galrotra.galrotra.guidebook.ui.GuideBookRegionItemDisplay
import com.galrotra.galrotra.guidebook.ui.GuideBookRegionStatDisplay
import com.galrotra.galrotra.guidebook.utcToRecencyDisplay
import com.galrotra.galrotra.tracks.fieldformatters.FormattedGain
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.supergraph.fragment.BikeRouteFavoriteModel
import com.galrotra.supergraph.fragment.HikeRouteFavoriteModel
import com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel
import com.galrotra.supergraph.fragment.SnowRegionPreviewModel
import com.galrotra.supergraph.fragment.SnowRouteFavoriteModel
import com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel
import com.galrotra.supergraph.type.SnowRoutePurpose
import com.galrotra.ui.compose.customcomposables.ComposeImage
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.ZonedDateTime
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import timber.log.Timber

/**
 * Only DiscoverNearbyTrailItem entries are kept; any other FeatureItem subtype in the list is
 * dropped.
 */
internal fun DiscoverTrailsState.withFeatures(
    features: List<FeatureItem>,
) = copy(
    features = features.filterIsInstance<DiscoverNearbyTrailItem>(),
)

/**
 * A null result is stored as an empty list, so noPlacesOrTrailsFound treats "no response" the same
 * as "no places".
 */
internal fun DiscoverTrailsState.withPlaces(
    places: List<RichContentPlaceDomain>?,
) = copy(
    places = places ?: listOf(),
)

/**
 * Loading ends whenever this is applied, even when the regions are null.
 */
internal fun DiscoverTrailsState.withSnowRegions(
    snowRegions: List<SnowRegionPreviewModel>?,
) = copy(
    snowRegions = snowRegions?.toImmutableList() ?: persistentListOf(),
    isLoading = false,
)

internal fun DiscoverTrailsState.withClimbAreas(
    climbAreas: List<ClimbAreaListItemData>?,
) = copy(
    climbAreas = climbAreas ?: listOf(),
    isLoading = false,
)

/**
 * The paywall button shows only for a basic subscription outside CLIMB mode; a null mapMode counts
 * as not CLIMB.
 */
internal fun DiscoverTrailsState.withSubscription(
    subscription: Subscription,
    mapMode: MapMode?,
) = copy(showPaywallButton = subscription.isBasic() && mapMode != MapMode.CLIMB)

internal fun DiscoverTrailsState.setSearching(isSearching: Boolean) = copy(
    isLoading = isSearching,
)

/**
 * True only when both places and areaTrails are empty; either one alone being non-empty gives
 * false.
 */
internal fun DiscoverTrailsState.noPlacesOrTrailsFound() =
    places.isEmpty() && areaTrails.isEmpty()

/**
 * Exact, case-sensitive matches on four long labels are shortened; any other value, including
 * null, is returned unchanged.
 */
fun snipDifficultyText(difficulty: String?): String? {
    return when (difficulty) {
        "Very Strenuous" -> "V. Strenuous"
        "Intermediate/Difficult" -> "Int./Difficult"
        "Easy/Intermediate" -> "Easy/Int."
        "Extremely Difficult" -> "Ext. Difficult"
        else -> difficulty
    }
}

/**
 * Yields null when richPlace or its preview is absent; the same chain repeats for each route model
 * type below.
 */
fun SnowmobileRouteFavoriteModel.toRichContentPlaceDomain(): RichContentPlaceDomain? =
    richPlace?.richContentPlacePreview?.toDomain()

fun BikeRouteFavoriteModel.toRichContentPlaceDomain(): RichContentPlaceDomain? =
    richPlace?.richContentPlacePreview?.toDomain()

fun HikeRouteFavoriteModel.toRichContentPlaceDomain(): RichContentPlaceDomain? =
    richPlace?.richContentPlacePreview?.toDomain()

fun SnowRouteFavoriteModel.toRichContentPlaceDomain(): RichContentPlaceDomain? =
    richPlace?.richContentPlacePreview?.toDomain()

/**
 * The trailing == true turns a missing place or attributes into false, so only an explicit true on
 * either flag counts.
 */
fun SnowRouteFavoriteModel.isRouteTypeSnowActivity() =
    toRichContentPlaceDomain()?.attributes?.run { crossCountrySki == true || snowshoeMicrospike == true } == true

fun OffroadRouteFavoriteModel.toRichContentPlaceDomain(): RichContentPlaceDomain? =
    richPlace?.richContentPlacePreview?.toDomain()

/**
 * Requires the "adventures" category plus at least one of the three snow flags explicitly true.
 */
fun RichContentPlaceDomain.isFeaturedSnowTrail() =
    category == "adventures" && (
            (attributes.backcountrySkiBoard == true) ||
                    (attributes.crossCountrySki == true) ||
                    (attributes.snowshoeMicrospike == true)
            )

/**
 * The first matching flag wins in this order, e.g. a place with both backcountrySkiBoard and
 * crossCountrySki gives the ski touring string.
 */
fun RichContentPlaceDomain.toSnowActivity(): Int? {
    return when {
        category == "adventures" && attributes.backcountrySkiBoard == true -> R.string.rich_content_activity_ski_touring
        category == "adventures" && attributes.crossCountrySki == true -> R.string.rich_content_activity_xc_skiing
        category == "adventures" && attributes.snowshoeMicrospike == true -> R.string.rich_content_activity_snow_shoeing
        else -> null
    }
}

/**
 * Returns either a URL String or a drawable resource Int, hence Any. The rewrites apply only to
 * the attachment photo, not the route photo fallback; ".tiff" is replaced before ".tif" so
 * "a.tiff" becomes "a.jpg" and not "a.jpgf".
 */
fun RichContentPlaceDomain.firstPhotoOrPlaceholder(): Any {
    return attachments.photos.firstOrNull()?.url
        ?.replace(".tiff", ".jpg")
        ?.replace(".tif", ".jpg")
        ?.replace("http:", "https:")
        ?: route?.photos?.firstOrNull()?.url
        ?: R.drawable.featured_generic_image_single
}

fun RichContentPlaceDomain.distanceInMeters() =
    attributes.lengthInMeters?.let { Distance(it, DistanceUnit.METER) }

/**
 * Goes through the value's string form so BigDecimal sees the decimal as written, then rounds up
 * to one decimal: 2.31 becomes 2.4, while 2.3 stays 2.3.
 */
fun RichContentPlaceDomain.hikeHours() = attributes.hikeHours?.let {
    BigDecimal(it.toString())
        .setScale(1, RoundingMode.UP)
        .toDouble()
}

/**
 * Rounds up to whole hours, e.g. 1.2 becomes 2.
 */
fun RichContentPlaceDomain.motorHours(): Int? = attributes.motorHours?.let { hours ->
    ceil(hours).toInt()
}

/**
 * The bike flag takes precedence over hikeBackpack; places with neither flag also use
 * difficultyRating. The chosen text is then shortened by snipDifficultyText.
 */
fun RichContentPlaceDomain.displayDifficulty(): String? {
    return snipDifficultyText(
        if (attributes.bike == true) {
            attributes.difficultyRating
        } else if (attributes.hikeBackpack == true) {
            attributes.hikeDifficultyDisplay
        } else {
            attributes.difficultyRating
        }
    )
}

fun RichContentPlaceDomain.isHikeBackpack() = attributes.hikeBackpack

fun RichContentPlaceDomain.routeType() = attributes.routeType

fun RichContentPlaceDomain.formattedDistance(
    unitSystem: UnitSystem,
    context: Context,
): String? {
    // Formats with one decimal place; null when the place has no length.
    return distanceInMeters()?.convertTo(unitSystem)?.getFormattedDistanceMajor(1)?.getDistanceWithUnitsString(context)
}

fun RichContentPlaceDomain.formattedElevationGain(
    unitSystem: UnitSystem,
    context: Context,
): String? {
    // Formats with zero decimal places; null when no gain is recorded.
    return attributes.elevationGain?.let {
        FormattedGain(it, 0, unitSystem).format(context)
    }
}

fun RichContentPlaceDomain.formattedElevationLoss(
    unitSystem: UnitSystem,
    context: Context,
): String? {
    // Loss is shown only for featured snow trails; other places get null even when a loss value
    // exists.
    return if (isFeaturedSnowTrail()) {
        attributes.elevationLoss?.let {
            FormattedGain(it, 0, unitSystem).format(context)
        }
    } else {
        null
    }
}

/**
 * False when there is no route or it has no promotion reasons.
 */
fun RichContentPlaceDomain.isLocalExpertClassic() =
    route?.promotionReasons?.contains(RCRoutePromotionReason.LOCAL_EXPERT_PRIMARY) ?: false

fun RichContentPlace.isLocalExpertClassic() =
    promotionReasons.contains(RCRoutePromotionReason.LOCAL_EXPERT_PRIMARY)

/**
 * True when at least one place in the list is a local expert classic.
 */
fun List<RichContentPlaceDomain>.hasLocalExpertClassic() = count { it.isLocalExpertClassic() } > 0

fun List<RichContentPlaceDomain>.toComposeDisplay(
    context: Context,
    origin: FeatureQueryDiscoverOrigin,
    forceDefaultAdventureDisplay: Boolean
): List<DiscoverDisplay> = mapNotNull { place ->
    val units = UnitSystem.fromSharedPreferences(context)
    handleVerticalSpecificBehavior(
        { null },
        {
            // Only the bare number is kept, formatted with zero decimals; the unit label is
            // appended below.
            val formattedDistanceString = place.distanceInMeters()
                ?.convertTo(units)
                ?.getFormattedDistanceMajor(0)
                ?.distance

            // Places with no length get an empty string rather than null.
            val distanceText = formattedDistanceString
                ?.let { "$it ${context.getString(units.toRouteDistanceLabel())}" }
                .orEmpty()

            DiscoverOffroadAdventureDisplay(
                name = place.name,
                dependencies = place.toNearbyTrailQueryDependencies(),
                imageUrlOrResource = place.firstPhotoOrPlaceholder(),
                distance = distanceText,
                motorHours = place.motorHours(),
                technicalRating = place.attributes.technicalRating,
                origin = origin,
                trailColor = place.attributes.colorRating
            )
        },
        {
            val route = place.route
            val routeId = route?.id
            // The ski route display needs backcountrySkiBoard true, no forced default display and
            // a route id; missing any of these falls back to the generic adventure display.
            if (place.attributes.backcountrySkiBoard == true && !forceDefaultAdventureDisplay && routeId != null) {
                DiscoverBackcountrySkiRouteDisplay(
                    richContentRouteId = routeId,
                    richContentPlaceId = place.id,
                    name = route?.name ?: place.name,
                    snowRoutePurpose = route?.onSnowRoute?.purpose?.toSnowRoutePurpose() ?: SnowRoutePurpose.UNKNOWN__,
                    atesClassification = route?.onSnowRoute?.atesRating,
                    distanceCM = route?.length,
                    elevationGainM = route?.elevationGain ?: place.attributes.elevationGain,
                    elevationLossM = route?.elevationLoss ?: place.attributes.elevationLoss,
                    maxSlopeAngleDEG = route?.onSnowRoute?.slopeMax,
                    userUnitSystem = units,
                    origin = origin.toGuideBookOrigin() ?: Origin.DISCOVER
                )
            } else {
                DiscoverBackCountryAdventureDisplay(
                    domain = place,
                    imageUrlOrResource = place.firstPhotoOrPlaceholder(),
                    motorHours = place.hikeHours(),
                    difficultyRating = place.displayDifficulty(),
                    formattedDistance = place.formattedDistance(units, context),
                    formattedElevationGain = place.formattedElevationGain(units, context),
                    formattedElevationLoss = place.formattedElevationLoss(units, context),
                    snowActivity = place.toSnowActivity(),
                    isLocalExpertClassic = place.isLocalExpertClassic(),
                    origin = origin
                )
            }
        },
        {
            null
        }
    )
}

/**
 * Route-derived fields are null when the place has no route; id and point always come from the
 * place itself.
 */
fun RichContentPlaceDomain.toNearbyTrailQueryDependencies() = NearbyTrailQueryDependencies(
    richPlaceId = this.id,
    point = this.geometry.pointOnSurface,
    kgId = this.route?.id,
    identifiers = this.route?.identifiers,
    boundingBox = this.route?.extent,
    featureTypename = this.route?.typename,
)

/**
 * The when is exhaustive over RCSnowRoutePurpose, so a new constant there must be mapped here.
 */
private fun RCSnowRoutePurpose.toSnowRoutePurpose(): SnowRoutePurpose {
    return when (this) {
        RCSnowRoutePurpose.APPROACH -> SnowRoutePurpose.APPROACH
        RCSnowRoutePurpose.DESCENT -> SnowRoutePurpose.DESCENT
        RCSnowRoutePurpose.EXIT -> SnowRoutePurpose.EXIT
        RCSnowRoutePurpose.UNKNOWN -> SnowRoutePurpose.UNKNOWN__
    }
}

/**
 * Each region is mapped without filtering, so output size equals input size.
 */
internal fun List<SnowRegionPreviewModel>.toComposeDisplay(
    userUnit: UnitSystem,
    now: ZonedDateTime
) = map { region ->
    val snowTelemetrySiteModel = region.snowTelemetrySites?.getOrNull(0)?.snowTelemetrySitePreviewModel
    val snowDepth =
        getFormattedDepth(snowTelemetrySiteModel?.snowDepth?.metersToSnowMeasure(userUnit))
    // Accumulation is read through its value field, depth directly; both are meters before
    // conversion.
    val snowAccumulation =
        getFormattedDepth(snowTelemetrySiteModel?.snowAccumulation?.value.metersToSnowMeasure(userUnit))
    val lastObservationAt = snowTelemetrySiteModel?.lastObservationAt
    // The label must match the conversion in metersToSnowMeasure: centimeters for metric, inches
    // otherwise.
    val depthUnit =
        if (userUnit == UnitSystem.METRIC) StringOrResource.Resource(com.galrotra.core.measurement.ui.R.string.centimeters_abbreviation)
        else StringOrResource.Resource(com.galrotra.core.measurement.ui.R.string.inches_abbreviation)

    // A missing region name becomes "", a missing danger rating becomes -1, and a null or blank
    // station name shows as "--".
    GuideBookRegionItemDisplay(
        name = region.name ?: "",
        regionId = RegionId(region.id),
        backgroundImage = ComposeImage.ComposePhotoResource(region.guides.getOrNull(0)?.coverPhoto?.contentUrl),
        lastMeasurementTime = lastObservationAt.utcToRecencyDisplay(now).toStringOrResource(R.string.snotel_recency_data_offline),
        aveyForecast = GuideBookRegionStatDisplay.Avalanche(region.avalancheForecasts?.getOrNull(0)?.dangerRating ?: -1),
        snowDepth = GuideBookRegionStatDisplay.SnowDepth(depth = snowDepth, unitLabel = depthUnit),
        recentAccum = GuideBookRegionStatDisplay.Accumulation(
            depth = snowAccumulation,
            unitLabel = depthUnit
        ),
        snotelStation = snowTelemetrySiteModel?.name.takeIf { it.isNotNullNorBlank() } ?: "--"
    )
}

private fun getFormattedDepth(depth: Double?): String? {
    if (depth == null) return null
    return runCatching {
        // Whole numbers print without decimals and others with one, e.g. 30.0 gives "30" and 12.76
        // gives "12.8"; the default locale decides the decimal separator.
        String.format(if (depth == floor(depth)) "%.0f" else "%.1f", depth)
    }.getOrElse {
        // A formatting failure is logged and treated as no value rather than thrown.
        Timber.e(it)
        null
    }
}

// Converts meters to centimeters (metric) or inches (imperial).
fun Double?.metersToSnowMeasure(userUnit: UnitSystem): Double? {
    if (this == null) return null
    return if (userUnit == UnitSystem.METRIC) {
        // For example 0.5 m gives 50 cm.
        this * 100
    } else {
        // Goes through feet, e.g. 0.5 m is about 1.64 ft, about 19.7 in.
        Meter(this).toFeet().value * 12
    }
}

/**
 * Returns a string resource id, km for metric and miles otherwise, matching the distance converted
 * with the same unit system.
 */
fun UnitSystem.toRouteDistanceLabel() =
    if (this == UnitSystem.METRIC) {
        com.galrotra.core.measurement.ui.R.string.kilometers_abbreviation
    } else {
        com.galrotra.core.measurement.ui.R.string.miles_abbreviation
    }

/**
 * All three conditions must hold: DIRT or MTB mode, permission to view recent routes, and at least
 * one recent route.
 */
internal fun DiscoverTrailsState.showRecentlyViewed() =
    this.mapMode in listOf(MapMode.DIRT, MapMode.MTB)
            && this.canViewRecentRoutes
            && this.recentlyViewedRoutes.isNotEmpty()
