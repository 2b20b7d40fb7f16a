/*
 * Builds a wind speed reading from a raw API measurement and converts it between miles and
 * kilometers per hour. fromApi checks the value range, the unit and the timestamp, and returns
 * null rather than throwing. valueInUnits converts only when the stored unit differs from the
 * requested system. toDisplayValue and toDisplayUnit build the number and the label from that.
 */
package com.galrotra.galrotra.snotel

import com.galrotra.backcountry.snotel.ApiSnotelMeasurement
import com.galrotra.common.units.Kilometer
import com.galrotra.common.units.Mile
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.speed.SpeedUnit
import com.galrotra.core.measurement.ui.speed.abbreviatedStringRes
import java.text.DateFormat
import java.util.Date
import kotlin.math.roundToInt
import timber.log.Timber

class SnotelWindSpeedMeasurement(
    observedAt: Date,
    value: Float,
    val unit: SpeedUnit
) : SnotelGraphMeasurement(observedAt, value) {
    companion object {
        /**
         * A missing value, unit or date, or a value outside 0..275 inclusive, returns null through
         * the `?: return null` exits. Parse exceptions are logged at debug level and also give
         * null.
         */
        fun fromApi(
            measurement: ApiSnotelMeasurement,
            apiDateFormat: DateFormat
        ): SnotelWindSpeedMeasurement? {
            try {
                return SnotelWindSpeedMeasurement(
                    value =
                        measurement.value
                            ?.toFloat()
                            ?.takeIf { (0f <= it) && (it <= 275f) } ?: return null,
                    unit = measurement.unit?.let(::SpeedUnit) ?: return null,
                    observedAt =
                        apiDateFormat.parse(measurement.observedAt ?: return null) ?: return null
                )
            } catch (e: Exception) {
                Timber.d(e, "Error parsing snotel measurement")
                return null
            }
        }
    }

    override fun valueInUnits(toMeasurementSystem: UnitSystem): Float {
        // The conversion goes through Kilometer/Mile as distances over the same hour, so the ratio
        // applies directly to speed. Unmatched pairings return value unchanged.
        return when {
            toMeasurementSystem == UnitSystem.IMPERIAL && unit == SpeedUnit.KILOMETER_PER_HOUR -> {
                Kilometer(value.toDouble()).toMiles().toFloat()
            }

            toMeasurementSystem == UnitSystem.METRIC && unit == SpeedUnit.MILES_PER_HOUR -> {
                Mile(value.toDouble()).toKilometers().toFloat()
            }

            else -> {
                value
            }
        }
    }

    fun toDisplayValue(toMeasurementSystem: UnitSystem): String {
        // For example, 12.5 becomes "13"; no unit suffix is added here.
        return valueInUnits(toMeasurementSystem).roundToInt().toString()
    }

    /**
     * The label is chosen from the system alone.
     */
    override fun toDisplayUnit(toMeasurementSystem: UnitSystem): Int {
        return when (toMeasurementSystem) {
            UnitSystem.IMPERIAL -> SpeedUnit.MILES_PER_HOUR
            UnitSystem.METRIC -> SpeedUnit.KILOMETER_PER_HOUR
        }.abbreviatedStringRes
    }
}
