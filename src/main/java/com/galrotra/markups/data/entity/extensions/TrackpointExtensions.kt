package com.galrotra.markups.data.entity.extensions

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.geometry.ElevationChange
import com.galrotra.geometry.GainLossElevationChange
import com.galrotra.geometry.calculateDistance
import com.galrotra.markups.data.entity.TrackpointDto

private const val FEET_PER_METER = 3.28084f

/** The length along the track's points, in [unitSystem]'s display unit. */
fun List<TrackpointDto>.getDistance(unitSystem: UnitSystem): Distance = map { it.point }.calculateDistance(unitSystem)

/**
 * The climbs and descents between consecutive points added up separately, in feet for imperial
 * and meters otherwise.
 */
fun List<TrackpointDto>.getGainLoss(unitSystem: UnitSystem): GainLossElevationChange {
    var gain = 0L
    var loss = 0L
    zipWithNext { from, to ->
        val change = to.altitude - from.altitude
        if (change > 0) gain += change else loss -= change
    }
    val unit = if (unitSystem == UnitSystem.IMPERIAL) DistanceUnit.FOOT else DistanceUnit.METER
    val factor = if (unit == DistanceUnit.FOOT) FEET_PER_METER else 1f
    return GainLossElevationChange(ElevationChange(gain * factor, unit), ElevationChange(loss * factor, unit))
}
