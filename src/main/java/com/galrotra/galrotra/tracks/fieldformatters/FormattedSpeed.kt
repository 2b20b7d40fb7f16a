package com.galrotra.galrotra.tracks.fieldformatters

import android.content.Context
import com.galrotra.common.units.FormattedSpeed
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.speed.SpeedUnit
import com.galrotra.galrotra.R

/**
 * The average speed of a track that covered [distance] in [elapsedMillis]: miles per hour for an imperial
 * distance, kilometers per hour otherwise; 0 before any time has passed.
 */
fun FormattedSpeed(distance: Distance, elapsedMillis: Long): FormattedSpeed {
    val imperial = distance.unit.system == UnitSystem.IMPERIAL
    val majorDistance = distance.convertTo(if (imperial) DistanceUnit.MILE else DistanceUnit.KILOMETER).value
    val hours = elapsedMillis / 3_600_000.0
    val speed = if (hours > 0) majorDistance / hours else 0.0
    return FormattedSpeed(speed.toFloat(), if (imperial) SpeedUnit.MILES_PER_HOUR else SpeedUnit.KILOMETER_PER_HOUR, 1)
}

/** "<speed> <unit>", as the track screen shows it. */
fun FormattedSpeed.format(context: Context): String =
    context.getString(R.string.track_distance_and_unit_display, speed, unitLabel.value(context))
