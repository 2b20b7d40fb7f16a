/*
 * Maps a unit system to display units for distance, elevation, snowfall and temperature, and
 * converts stored meter or Celsius values into those units. Each adjusted function reads the
 * matching unit property, so changing a mapping also changes its conversion. It also pulls an id
 * out of a list of identifier strings and exposes a shared Json instance, built on first use.
 */
package com.galrotra.backcountry.common.util

import com.galrotra.common.units.DegreesCelsius
import com.galrotra.common.units.Meter
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.temperature.TemperatureUnit

import kotlinx.serialization.json.Json

/**
 * Json here is the default kotlinx configuration, and lazy defers creating it until first access.
 */
val backcountrySerializer: Json by lazy { Json }

val UnitSystem.distanceUnits: DistanceUnit
    get() = when (this) {
        UnitSystem.METRIC -> DistanceUnit.KILOMETER
        UnitSystem.IMPERIAL -> DistanceUnit.MILE
    }

val UnitSystem.elevationUnits: DistanceUnit
    get() = when (this) {
        UnitSystem.METRIC -> DistanceUnit.METER
        UnitSystem.IMPERIAL -> DistanceUnit.FOOT
    }

val UnitSystem.snowfallUnits: DistanceUnit
    get() = when (this) {
        UnitSystem.METRIC -> DistanceUnit.CENTIMETER
        UnitSystem.IMPERIAL -> DistanceUnit.INCH
    }

val UnitSystem.temperatureUnits: TemperatureUnit
    get() = when (this) {
        UnitSystem.METRIC -> TemperatureUnit.CELSIUS
        UnitSystem.IMPERIAL -> TemperatureUnit.FAHRENHEIT
    }

fun UnitSystem.adjustedDistance(distanceMeters: Double): Double =
    Meter(distanceMeters).toDistance(unit = distanceUnits)

fun UnitSystem.adjustedElevation(elevationMeters: Double): Double =
    Meter(elevationMeters).toDistance(unit = elevationUnits)

/**
 * The input is in meters even though snowfall is shown in centimeters or inches, so a value
 * already in centimeters must be turned into meters before it is passed in.
 */
fun UnitSystem.adjustedSnowfall(snowfallMeters: Double): Double =
    Meter(snowfallMeters).toDistance(unit = snowfallUnits)

fun UnitSystem.adjustedTemperature(temperatureCelsius: Double): Double =
    when (this.temperatureUnits) {
        TemperatureUnit.CELSIUS -> temperatureCelsius
        TemperatureUnit.FAHRENHEIT -> DegreesCelsius(temperatureCelsius).toFahrenheit()
    }

fun parseRichPlaceIdFromIdentifiers(identifiers: List<String>): String? {
    val envoyRichPrefix = "urn:uuid:"
    // Uses only the first matching identifier, so "urn:uuid:123" gives "123" and later matches are
    // ignored. It returns null when no entry matches or the list is empty.
    return identifiers.find { it.startsWith(envoyRichPrefix) }?.substringAfter(envoyRichPrefix)
}
