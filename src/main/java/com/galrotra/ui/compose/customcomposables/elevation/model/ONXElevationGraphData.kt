/*
 * Pairs an elevation profile with two DistanceUnit values, one for distances and one for
 * elevations.
 */
package com.galrotra.ui.compose.customcomposables.elevation.model

import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.core.measurement.geometry.DistanceUnit

/**
 * Instances with equal profile and units compare equal.
 */
data class ONXElevationGraphData(
    val elevationProfile: ElevationProfile,
    val distanceUnits: DistanceUnit,
    val elevationUnits: DistanceUnit
)
