package com.galrotra.backcountry.ski.ui.model

import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.common.ui.photo.BCPhoto
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.core.measurement.geometry.DistanceUnit
import kotlinx.collections.immutable.ImmutableList

/** A ski route's preview card: lengths and elevations are in [distanceUnit] and [elevationUnit]. */
data class SkiTourRoutePreviewData(
    val id: String,
    val name: String,
    val routeType: SkiTourRouteType,
    val promotion: SkiTourRoutePromotion?,
    val coverPhoto: BCPhoto?,
    val avalancheForecast: AvalancheSeverity?,
    val aspectData: ImmutableList<SlopeAspectCompassDirection>,
    val atesLevel: AtesLevel?,
    val distanceUnit: DistanceUnit,
    val length: Double?,
    val elevationUnit: DistanceUnit,
    val elevationGain: Double?,
    val elevationLoss: Double?,
)
