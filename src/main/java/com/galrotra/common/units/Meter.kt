/*
 * Wraps a meter length and converts it to other units, either as typed wrappers or, through
 * toDistance, as a raw Double for a given DistanceUnit.
 */
package com.galrotra.common.units

import com.galrotra.core.measurement.geometry.DistanceUnit

@JvmInline
value class Meter(val value: Double) {
    fun toCentimeters() = Centimeter(value * 100)
    fun toKilometers() = Kilometer(value / 1000)
    fun toInch() = Inch(value * 39.37007874015748)
    fun toFeet() = Foot(value * 3.280839895013123)
    /**
     * Goes through feet, so 1609.344 m gives about 5280 ft, which is 1 mile.
     */
    fun toMile() = Mile(toFeet().value / 5280)
    fun toYard() = Yard(toFeet().value / 3) // 1 yard = 3 feet
    /**
     * The when has no else branch, so a new DistanceUnit case fails to compile until it is handled
     * here.
     */
    fun toDistance(unit: DistanceUnit) = when(unit) {
        DistanceUnit.FOOT -> toFeet().value
        DistanceUnit.KILOMETER -> toKilometers().value
        DistanceUnit.METER -> value
        DistanceUnit.MILE -> toMile().value
        DistanceUnit.YARD -> toYard().value
        DistanceUnit.CENTIMETER -> toCentimeters().value
        DistanceUnit.INCH -> toInch().value
    }
}
