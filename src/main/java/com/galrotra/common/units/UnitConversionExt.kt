package com.galrotra.common.units

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.DistanceUnit
import kotlin.math.roundToInt

/**
 * Converts a distance value in the [DistanceUnit] to its equivalent in meters.
 *
 * @param distanceValue The distance value in this unit.
 * @return The equivalent distance in meters.
 */
fun DistanceUnit.getMeterValueClass(distanceValue:Double):Double{
    // No else branch, so a new DistanceUnit must get a case here; METER passes through unchanged.
    return when(this){
        DistanceUnit.FOOT -> Foot(distanceValue).toMeters().value
        DistanceUnit.KILOMETER -> Kilometer(distanceValue).toMeters().value
        DistanceUnit.MILE -> Mile(distanceValue).toMeters().value
        DistanceUnit.METER -> Meter(distanceValue).value
        DistanceUnit.YARD -> Yard(distanceValue).toMeters().value
        DistanceUnit.CENTIMETER -> Centimeter(distanceValue).toMeter().value
        DistanceUnit.INCH -> Inch(distanceValue).toMeters().value
    }
}

/**
 * Converts temperature from Celsius to Fahrenheit
 */
fun Float.celsiusToFahrenheit() = (this.times(1.8) + 32).toFloat()

/**
 * Converts temperature from Fahrenheit to Celsius
 */
fun Float.fahrenheitToCelsius() = (this.minus(32.0) / 1.8).toFloat()

/**
 * Converts temperature from Celsius to User Unit System
 */
fun Float.celsiusToUserUnitSystem(userUnit: UnitSystem) = when (userUnit) {
    // Any system other than IMPERIAL keeps Celsius; 20°C gives 68°F.
    UnitSystem.IMPERIAL -> this.celsiusToFahrenheit()
    else -> this
}

/**
 * Converts millibars to Hg (Mercury)
 */
fun Float.millibarsToUserUnitSystem(userUnit: UnitSystem) = when (userUnit) {
    // Divides by millibars per inch of mercury; 1013.25 mb gives about 29.92 inHg. Other systems
    // keep millibars.
    UnitSystem.IMPERIAL -> this / 33.863888f
    else -> this
}

/**
 * Converts a speed in meters per second to miles per hour
 */
fun Float.metersPerSecondToMilesPerHour(): Float = this * 2.2369363f

/**
 * Converts a speed in meters per second to miles per hour
 */
fun Int.metersPerSecondToMilesPerHour(): Int = this.toFloat().metersPerSecondToMilesPerHour().roundToInt()

/**
 * Converts a speed in meters per second to miles per hour
 */
fun Double.metersPerSecondToMilesPerHour(): Double = this * 2.2369363

/**
 * Converts a speed value from float meters per second to UserUnitSystem
 */
fun Float.metersPerSecondToUserUnitSystem(userUnit: UnitSystem) = when (userUnit) {
    // Other systems keep meters per second, not km/h; 10 m/s gives about 22.37 mph.
    UnitSystem.IMPERIAL -> this.metersPerSecondToMilesPerHour()
    else -> this
}

/**
 * Converts a speed value from integer meters per second to UserUnitSystem
 */
fun Int.metersPerSecondToUserUnitSystem(userUnit: UnitSystem) = this.toFloat().metersPerSecondToUserUnitSystem(userUnit).roundToInt()

/**
 * Converts a bearing value from standard degrees (0-360) to signed degrees (-180, 180]
 */
fun Double.bearing360ToBearing180() = if (this > 180) this.minus(360) else this

@Deprecated("Distance conversion functions moved to Meter value class")
fun Double.metersToKilometers(): Double = this / 1000

@Deprecated("Distance conversion functions moved to Meter value class")
fun Float.milesToKilometers(): Double = (this * 1.609344)

@Deprecated("Distance conversion functions moved to Meter value class")
fun Float.milesToMeters(): Double{
    // Goes through kilometers: 1 mile is 1.609344 km, so 1609.344 m.
    val kilometer = milesToKilometers()
    return kilometer.times(1000)
}

@Deprecated("Distance conversion functions moved to Meter value class")
fun Float.kilometersToMeters(): Float = this * 1000


/**
 * Divides in Double, then narrows back to Float; 3.280839895 ft gives about 1 m.
 */
@Deprecated("Distance conversion functions moved to Meter value class")
fun Float.feetToMeters(): Float = (this / 3.280839895013123).toFloat()

@Deprecated("Distance conversion functions moved to Meter value class")
fun Double.metersToFeet(): Double = this * 3.280839895013123

@Deprecated("Distance conversion functions moved to Meter value class")
fun Float.metersToFeet(): Float = (this * 3.280839895013123).toFloat()

/**
 * Returns Double for a Float input; 1.609344 miles gives 1 km.
 */
@Deprecated("Distance conversion functions moved to Meter value class")
fun Float.kilometersToMiles(): Double = this / 1.609344
