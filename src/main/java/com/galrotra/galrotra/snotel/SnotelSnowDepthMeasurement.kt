/*
 * Converts and formats one SNOTEL snow-depth reading between inches and centimeters. fromApi
 * builds a reading from an API record and returns null when the value, unit or timestamp is
 * absent, out of range or unparseable. valueInUnits converts the stored value into the requested
 * unit system. toDisplayValue and toDisplayUnit build on that, so the rounded number and the unit
 * abbreviation both follow the requested system.
 */
package com.galrotra.galrotra.snotel

import com.galrotra.backcountry.snotel.ApiSnotelMeasurement
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.UnitSystem.IMPERIAL
import com.galrotra.core.measurement.UnitSystem.METRIC
import com.galrotra.core.measurement.geometry.SnowDepthUnit
import com.galrotra.core.measurement.geometry.SnowDepthUnit.CENTIMETER
import com.galrotra.core.measurement.geometry.SnowDepthUnit.INCH
import com.galrotra.core.measurement.ui.geometry.getAbbreviatedStringRes
import java.text.DateFormat
import java.util.Date
import kotlin.math.roundToInt
import timber.log.Timber

class SnotelSnowDepthMeasurement(
    observedAt: Date,
    value: Float,
    val unit: SnowDepthUnit
) : SnotelGraphMeasurement(observedAt, value) {

    /**
     * Only the two cross-unit cases convert, and a reading already in the target system's unit is
     * returned as stored. For example, 10 cm requested in IMPERIAL becomes 10 *
     * CENTIMETER.inchEquivalent, while 10 in requested in IMPERIAL stays 10.
     */
    override fun valueInUnits(toMeasurementSystem: UnitSystem): Float = when {
        toMeasurementSystem == IMPERIAL && unit == CENTIMETER ->
            (value * CENTIMETER.inchEquivalent).toFloat()


        toMeasurementSystem == METRIC && unit == INCH ->
            (value / CENTIMETER.inchEquivalent).toFloat()

        else -> value
    }

    /**
     * roundToInt sends ties toward positive infinity, so 12.5 displays as "13".
     */
    fun toDisplayValue(toMeasurementSystem: UnitSystem): String =
        valueInUnits(toMeasurementSystem).roundToInt().toString()

    /**
     * The label depends only on the requested system and not on the stored unit, which matches
     * what valueInUnits returns. The when needs no else because it names every UnitSystem entry.
     */
    override fun toDisplayUnit(toMeasurementSystem: UnitSystem): Int = when (toMeasurementSystem) {
        IMPERIAL -> INCH
        METRIC -> CENTIMETER
    }.getAbbreviatedStringRes()

    companion object {

        fun fromApi(
            measurement: ApiSnotelMeasurement,
            apiDateFormat: DateFormat
        ): SnotelSnowDepthMeasurement? {
            // Any exception here, such as one from SnowDepthUnit construction or DateFormat.parse,
            // is logged at debug level and becomes null, so callers only ever handle a missing
            // reading.
            return try {
                // values outside 0..1270 are treated as missing
                val value = measurement.value?.toFloat()?.takeIf { it in 0f..1270f } ?: return null
                val unit = measurement.unit?.let { SnowDepthUnit(it) } ?: return null
                val observedAt = measurement.observedAt?.let { apiDateFormat.parse(it) } ?: return null
                SnotelSnowDepthMeasurement(
                    observedAt = observedAt,
                    value = value,
                    unit = unit
                )
            } catch (e: Exception) {
                Timber.d(e, "Error parsing snotel measurement")
                null
            }
        }
    }
}
