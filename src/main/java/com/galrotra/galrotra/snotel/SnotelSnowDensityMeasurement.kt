/*
 * A snow density reading in percent, which does not depend on the unit system, so valueInUnits
 * returns the raw value and the display unit is a percent string resource. fromApi builds one only
 * when the unit is exactly "percent", the value parses into the range 0 to 100, and the timestamp
 * parses. Otherwise it returns null.
 */
package com.galrotra.galrotra.snotel

import com.galrotra.backcountry.snotel.ApiSnotelMeasurement
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.R
import java.text.DateFormat
import java.util.Date
import timber.log.Timber
import kotlin.math.roundToInt

class SnotelSnowDensityMeasurement(observedAt: Date, value: Float): SnotelGraphMeasurement(observedAt, value) {
    override fun valueInUnits(toMeasurementSystem: UnitSystem): Float {
        return value
    }

    override fun toDisplayUnit(toMeasurementSystem: UnitSystem): Int {
        return R.string.snotel_density_percent
    }

    fun toDisplayValue(): String {
        // roundToInt rounds a half up, so 32.5 becomes "33".
        return value.roundToInt().toString()
    }

    companion object {
        fun fromApi(measurement: ApiSnotelMeasurement, apiDateFormat: DateFormat): SnotelSnowDensityMeasurement? {
            // Exceptions from toFloat or the date parser are logged at debug level and produce
            // null instead of propagating.
            return try {
                if (measurement.unit != "percent") return null
                measurement.value?.toFloat()
                    ?.takeIf { it in 0f..100f }
                    ?.let { value ->
                        measurement.observedAt?.let { apiDateFormat.parse(it) }?.let {
                            SnotelSnowDensityMeasurement(
                                observedAt = it,
                                value = value
                            )
                        }
                    }
            } catch (e: Exception) {
                Timber.d(e, "Error parsing snotel measurement")
                null
            }
        }
    }
}
