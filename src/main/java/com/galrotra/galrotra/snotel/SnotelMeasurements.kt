/*
 * Groups a station's parsed SNOTEL readings, with accumulation and density as single optional
 * values and the rest as time series. The three factory functions turn API unit strings into unit
 * enums, ignoring case.
 */
package com.galrotra.galrotra.snotel

import com.galrotra.core.measurement.geometry.SnowDepthUnit
import com.galrotra.core.measurement.speed.SpeedUnit
import com.galrotra.core.measurement.temperature.TemperatureUnit

data class SnotelMeasurements(
    val snowAccumulation: SnotelSnowDepthMeasurement?,
    val snowDensity: SnotelSnowDensityMeasurement?,
    val snowDepth: List<SnotelSnowDepthMeasurement>,
    val snowWaterEquivalent: List<SnotelSnowDepthMeasurement>,
    val temperature: List<SnotelTemperatureMeasurement>,
    val windSpeed: List<SnotelWindSpeedMeasurement>,
    val windDirection: List<SnotelWindDirectionMeasurement>
)

/**
 * Any string other than "cm", such as "mm", falls back to INCH.
 */
fun SnowDepthUnit(apiValue: String) = when (apiValue.lowercase()) {
    "cm" -> SnowDepthUnit.CENTIMETER
    else -> SnowDepthUnit.INCH
}

fun TemperatureUnit(apiValue: String) = when (apiValue.lowercase()) {
    "c" -> TemperatureUnit.CELSIUS
    else -> TemperatureUnit.FAHRENHEIT
}

/**
 * Anything except "m/s" or "mph" gives km/h, and "MPH" lowercases to "mph".
 */
fun SpeedUnit(apiValue: String) = when (apiValue.lowercase()) {
    "m/s" -> SpeedUnit.METERS_PER_SECOND
    "mph" -> SpeedUnit.MILES_PER_HOUR
    else -> SpeedUnit.KILOMETER_PER_HOUR
}
