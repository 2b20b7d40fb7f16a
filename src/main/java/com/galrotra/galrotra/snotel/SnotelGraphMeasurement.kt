/*
 * A base type for a timestamped SNOTEL reading whose subclasses convert its value per unit system,
 * plus a UTC parser for API timestamps.
 */
package com.galrotra.galrotra.snotel

import com.galrotra.core.measurement.UnitSystem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

abstract class SnotelGraphMeasurement(
    val observedAt: Date,
    val value: Float
) {
    abstract fun toDisplayUnit(toMeasurementSystem: UnitSystem): Int
    abstract fun valueInUnits(toMeasurementSystem: UnitSystem): Float

    companion object {
        fun getApiDateFormat(): SimpleDateFormat {
            // The quoted 'Z' is matched as plain text, not as an offset, so the UTC zone set below
            // supplies the offset.
            return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
        }
    }
}
