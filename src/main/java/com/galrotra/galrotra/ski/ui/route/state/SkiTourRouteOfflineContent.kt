/*
 * Holds one ski tour route's data for offline use: its id and name, map points, shape, type, ATES
 * level, and distance and elevation figures.
 */
package com.galrotra.galrotra.ski.ui.route.state

import com.galrotra.backcountry.common.ui.model.BackcountryRouteShape
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.ONXPoint

/**
 * Each figure is a bare Double read in its paired unit, distance in distanceUnits and the
 * elevation values in elevationUnits; a null figure carries no value.
 */
data class SkiTourRouteOfflineContent(
    val id: String,
    val name: String,
    val location: ONXPoint?,
    val middlePoint: ONXPoint?,
    val routeShape: BackcountryRouteShape?,
    val routeType: SkiTourRouteType,
    val atesLevel: AtesLevel?,
    val distanceUnits: DistanceUnit,
    val distance: Double?,
    val elevationUnits: DistanceUnit,
    val totalElevationGain: Double?,
    val totalElevationLoss: Double?,
    val relevantElevationChange: Double?,
    val maxElevation: Double?,
    val minElevation: Double?,
)
