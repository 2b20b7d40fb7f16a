package com.galrotra.common.elevation.data

import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.geometry.ONXPoint

/**
 * @param selectedPoint the selected geographic location
 * @param distance this distance represents the distance of the elevation point along the trail
 * @param elevation This value represents the elevation of the point in the elevation plot
 */
data class ElevationScrubbingData(
    val selectedPoint: ONXPoint,
    val distance: Distance,
    val elevation: Float,
    val isLowPoint: Boolean = false,
    val isHighPoint: Boolean = false
)
