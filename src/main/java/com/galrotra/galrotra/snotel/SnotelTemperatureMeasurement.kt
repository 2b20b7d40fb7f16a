/*
 * Builds a temperature reading from a raw API measurement and converts it for display. fromApi
 * checks the value range, the unit and the timestamp, and returns null instead of throwing when
 * any of them is missing or bad. valueInUnits converts between Celsius and Fahrenheit only when
 * the stored unit differs from the requested system. toDisplayValue formats that converted number,
 * and toDisplayUnit picks the matching label.
 */
package com.galrotra.galrotra.snotel

import com.galrotra.backcountry.snotel.ApiSnotelMeasurement
import com.galrotra.common.units.celsiusToFahrenheit
import com.galrotra.common.units.fahrenheitToCelsius
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.temperature.TemperatureUnit
import com.galrotra.core.measurement.ui.temperature.abbreviatedStringRes
import java.text.DateFormat
import java.util.Date
import kotlin.math.roundToInt
import timber.log.Timber

class SnotelTemperatureMeasurement(
    observedAt: Date,
    value: Float,
    val unit: TemperatureUnit
) : SnotelGraphMeasurement(observedAt, value) {
    companion object {
        /**
         * Each `?: return null` leaves the whole function, so a missing value, unit or date, or a
         * value outside -100..200 inclusive (for example 250), gives null. Exceptions from toFloat
         * or parse are logged at debug level and also give null.
         */
        fun fromApi(
            measurement: ApiSnotelMeasurement,
            apiDateFormat: DateFormat
        ): SnotelTemperatureMeasurement? {
            try {
                return SnotelTemperatureMeasurement(
                    value = measurement.value
                        ?.toFloat()
                        ?.takeIf { (-100f <= it) && (it <= 200f) } ?: return null,
                    unit = measurement.unit?.let(::TemperatureUnit) ?: return null,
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
        // Only these two pairs convert; any other pairing, such as a Fahrenheit reading for
        // IMPERIAL, returns value unchanged.
        return when {
            toMeasurementSystem == UnitSystem.IMPERIAL && unit == TemperatureUnit.CELSIUS -> {
                value.celsiusToFahrenheit()
            }

            toMeasurementSystem == UnitSystem.METRIC && unit == TemperatureUnit.FAHRENHEIT -> {
                value.fahrenheitToCelsius()
            }

            else -> {
                value
            }
        }
    }

    fun toDisplayValue(toMeasurementSystem: UnitSystem): String {
        // For example, 21.6 rounds to 22 and shows as "22°", with no unit letter.
        return String.format("%d\u00b0", valueInUnits(toMeasurementSystem).roundToInt())
    }

    /**
     * The label comes from the system alone, not from the stored unit.
     */
    override fun toDisplayUnit(toMeasurementSystem: UnitSystem): Int {
        return when (toMeasurementSystem) {
            UnitSystem.IMPERIAL -> TemperatureUnit.FAHRENHEIT
            UnitSystem.METRIC -> TemperatureUnit.CELSIUS
        }.abbreviatedStringRes
    }
}
