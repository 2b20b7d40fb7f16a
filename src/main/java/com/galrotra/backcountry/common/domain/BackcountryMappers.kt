/*
 * Converts GraphQL fragment models and map geometry into the app's UI and domain models, applying
 * the user's unit system to elevation, snowfall and temperature values. Missing inputs usually
 * become null fields or a fallback rather than an error, and photo conversion returns null when
 * there is no image URL. The file-level opt-in covers the kotlin.time Instant conversion used for
 * forecast dates.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.galrotra.backcountry.common.domain

import com.galrotra.backcountry.R
import com.galrotra.backcountry.activitymode.ActivityMode
import com.galrotra.backcountry.analytics.property.MapMode
import com.galrotra.backcountry.common.ui.photo.BCPhoto
import com.galrotra.backcountry.common.util.adjustedElevation
import com.galrotra.backcountry.common.util.adjustedSnowfall
import com.galrotra.backcountry.common.util.adjustedTemperature
import com.galrotra.backcountry.common.util.distanceUnits
import com.galrotra.backcountry.common.util.elevationUnits
import com.galrotra.backcountry.common.util.snowfallUnits
import com.galrotra.backcountry.common.util.temperatureUnits
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AvalancheForecastData
import com.galrotra.backcountry.ski.ui.model.AvalancheSeverity
import com.galrotra.backcountry.ski.ui.model.SnotelPreviewData
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.supergraph.fragment.AvalancheForecastModel
import com.galrotra.supergraph.fragment.BackcountryPhotoModel
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel
import com.galrotra.supergraph.fragment.SnotelPreviewModel
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.ui.compose.customcomposables.ComposeImage
import com.mapbox.geojson.LineString
import kotlin.time.toKotlinInstant

/**
 * Uses the publisher icon's content URL as a remote photo when present. Otherwise it falls back to
 * the generic guidebook author drawable, which also happens when the receiver itself is null.
 */
internal val BackcountryPublisherPreviewModel?.attributorIcon: ComposeImage
    get() = this?.icon?.contentUrl?.let { ComposeImage.ComposePhotoResource(it) }
        ?: ComposeImage.ComposeIconResource(R.drawable.ic_guidebook_generic_author)

/**
 * Null coordinates are dropped from both the altitude and point lists, but a coordinate without an
 * altitude is dropped only from the altitude list; the length is passed in rather than measured
 * from the geometry.
 */
internal fun LineString.toElevationProfile(unitSystem: UnitSystem, lengthMeters: Double) = ElevationProfile.createElevationProfile(
    coordinates().mapNotNull { it?.altitude()?.toFloat() },
    lengthMeters.toFloat(),
    coordinates().mapNotNull { it?.toONXPoint() },
    unitSystem.distanceUnits,
    unitSystem.elevationUnits,
    false,
)

/**
 * A missing issuedAt gives a null date; otherwise the issue time becomes a kotlin.time Instant.
 */
internal fun AvalancheForecastModel.toAvalancheForecastData(): AvalancheForecastData {
    return AvalancheForecastData(
        severity = AvalancheSeverity.fromRating(dangerRating),
        name = name,
        url = url,
        date = issuedAt?.toInstant()?.toKotlinInstant(),
    )
}

/**
 * A missing station ID becomes an empty string. Each measured value stays null when absent and is
 * otherwise converted for the unit system, with the matching unit label set next to it.
 */
internal fun SnotelPreviewModel.toSnotelPreviewData(unitSystem: UnitSystem): SnotelPreviewData = SnotelPreviewData(
    stationId = stationId ?: "",
    stationName = name,
    elevationUnit = unitSystem.elevationUnits,
    elevation = elevation?.let { unitSystem.adjustedElevation(it) },
    snowfallUnit = unitSystem.snowfallUnits,
    snowDepth = snowDepth?.let { unitSystem.adjustedSnowfall(it) },
    snowAccumulated = snowAccumulation.value?.let { unitSystem.adjustedSnowfall(it) },
    tempUnit = unitSystem.temperatureUnits,
    tempHigh = airTemperature.high?.let { unitSystem.adjustedTemperature(it) },
    tempLow = airTemperature.low?.let { unitSystem.adjustedTemperature(it) },
)
internal fun BackcountryPhotoModel.toBCPhoto(): BCPhoto? {
    val url = contentUrl ?: return null
    return BCPhoto(
        id = id,
        imageUrl = url,
        caption = caption,
    )
}

/**
 * Maps each aspect one to one and skips UNKNOWN__. Any ALL entry returns from the whole function
 * with every compass direction, so [N, ALL] yields all entries, not N followed by the rest.
 */
internal fun List<SlopeAspect>.toSlopeAspectCompassDirectionList(): List<SlopeAspectCompassDirection> = mapNotNull {
    when (it) {
        SlopeAspect.N -> SlopeAspectCompassDirection.N
        SlopeAspect.NE -> SlopeAspectCompassDirection.NE
        SlopeAspect.E -> SlopeAspectCompassDirection.E
        SlopeAspect.SE -> SlopeAspectCompassDirection.SE
        SlopeAspect.S -> SlopeAspectCompassDirection.S
        SlopeAspect.SW -> SlopeAspectCompassDirection.SW
        SlopeAspect.W -> SlopeAspectCompassDirection.W
        SlopeAspect.NW -> SlopeAspectCompassDirection.NW
        SlopeAspect.UNKNOWN__ -> null
        // If All, then set ALL directions
        SlopeAspect.ALL -> return@toSlopeAspectCompassDirectionList SlopeAspectCompassDirection.entries
    }
}

/**
 * The when has no else branch, so a new ActivityMode value will not compile until it is mapped
 * here.
 */
internal fun ActivityMode.toAnalyticsMapMode(): MapMode = when (this) {
    ActivityMode.HIKE -> MapMode.TRAIL
    ActivityMode.MTB -> MapMode.MTB
    ActivityMode.SKI_TOUR -> MapMode.SNOW
    ActivityMode.CLIMB -> MapMode.CLIMB
}
