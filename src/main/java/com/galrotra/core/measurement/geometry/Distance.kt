/*
 * Represents a length as a Double plus a DistanceUnit and converts between units with a fixed
 * table of factors. Every other operation funnels through convertTo(unit): arithmetic and
 * comparison first bring the other operand into the receiver's unit, while the unit-system helpers
 * choose a target unit and delegate. Instances are never modified, and the class is serializable
 * with kotlinx.serialization.
 */
package com.galrotra.core.measurement.geometry

import com.galrotra.core.measurement.UnitSystem
import kotlinx.serialization.Serializable

@Serializable
data class Distance(val value: Double, val unit: DistanceUnit) : Comparable<Distance> {

    /**
     * Float and Int inputs are widened to Double, so all conversion runs in double precision.
     */
    constructor(value: Float, unit: DistanceUnit) : this(value.toDouble(), unit)

    constructor(value: Int, unit: DistanceUnit) : this(value.toDouble(), unit)

    /**
     * The result keeps the receiver's unit: 1 KILOMETER + 500 METER converts 500 m to 0.5 km and
     * yields 1.5 km, while the reverse order yields 1500 m.
     */
    operator fun plus(other: Distance): Distance = Distance(value + other.convertTo(unit).value, unit)
    operator fun minus(other: Distance): Distance = Distance(value - other.convertTo(unit).value, unit)

    /**
     * Compares in the receiver's unit, so ordering works across units; equals is the data-class
     * field check, so 1 KILOMETER and 1000 METER compare as 0 yet are not equal.
     */
    override fun compareTo(other: Distance): Int {
        return value.compareTo(other.convertTo(this.unit).value)
    }

    /**
     * Imperial distances become miles and metric ones kilometres, so 3520 yards gives 2 miles and
     * 2500 meters gives 2.5 kilometres.
     */
    fun convertToMajorUnit(): Distance {
        return when (unit.system) {
            UnitSystem.IMPERIAL -> convertTo(DistanceUnit.MILE)
            UnitSystem.METRIC -> convertTo(DistanceUnit.KILOMETER)
        }
    }

    /**
     * Targets the system's base unit, yard or meter, not its major unit; 2 KILOMETER with METRIC
     * becomes 2000 METER, and a distance already in that unit comes back as the same instance.
     */
    fun convertTo(unitSystem: UnitSystem): Distance {
        val desiredUnit =  when (unitSystem) {
            UnitSystem.IMPERIAL -> DistanceUnit.YARD
            UnitSystem.METRIC -> DistanceUnit.METER
        }

        return if (unit == desiredUnit) {
            this
        } else {
            convertTo(desiredUnit)
        }
    }

    /**
     * Each source and target pair has its own direct factor, so an inverse is not derived from its
     * forward entry; 3 FOOT to METER is 3 / 3.280839895013123, about 0.9144. A new DistanceUnit
     * needs a row and a column here, since neither when has an else branch.
     */
    fun convertTo(unit: DistanceUnit): Distance {
        // The parameter unit shadows the property, so this.unit is the source and bare unit the
        // target.
        val conversionValue = when (this.unit) {
            DistanceUnit.YARD -> when (unit) {
                DistanceUnit.YARD -> value
                DistanceUnit.MILE -> value / 1_760.0
                DistanceUnit.METER -> value / 1.0936132983377078
                DistanceUnit.KILOMETER -> value / 1093.6132983377079
                DistanceUnit.FOOT -> value * 3.0
                DistanceUnit.INCH -> value * 36.0
                DistanceUnit.CENTIMETER -> value * 91.44
            }
            DistanceUnit.MILE -> when (unit) {
                DistanceUnit.YARD -> value * 1_760.0
                DistanceUnit.MILE -> value
                DistanceUnit.METER -> value * 1_609.344
                DistanceUnit.KILOMETER -> value * 1.609344
                DistanceUnit.FOOT -> value * 5_280.0
                DistanceUnit.INCH -> value * 63_360.0
                DistanceUnit.CENTIMETER -> value * 160_934.4
            }
            DistanceUnit.METER -> when (unit) {
                DistanceUnit.YARD -> value * 1.0936132983377078
                DistanceUnit.MILE -> value / 1_609.344
                DistanceUnit.METER -> value
                DistanceUnit.KILOMETER -> value / 1_000.0
                DistanceUnit.FOOT -> value * 3.280839895013123
                DistanceUnit.INCH -> value * 39.37007874015748
                DistanceUnit.CENTIMETER -> value * 100.0
            }
            DistanceUnit.KILOMETER -> when (unit) {
                DistanceUnit.YARD -> value * 1093.6132983377079
                DistanceUnit.MILE -> value / 1.609344
                DistanceUnit.METER -> value * 1_000.0
                DistanceUnit.KILOMETER -> value
                DistanceUnit.FOOT -> value * 3_280.839895013123
                DistanceUnit.INCH -> value * 39_370.07874015748
                DistanceUnit.CENTIMETER -> value * 100_000.0
            }
            DistanceUnit.FOOT -> when (unit) {
                DistanceUnit.YARD -> value / 3.0
                DistanceUnit.MILE -> value / 5_280.0
                DistanceUnit.METER -> value / 3.280839895013123
                DistanceUnit.KILOMETER -> value / 3_280.839895013123
                DistanceUnit.FOOT -> value
                DistanceUnit.INCH -> value * 12.0
                DistanceUnit.CENTIMETER -> value * 30.48
            }
            DistanceUnit.INCH -> when (unit) {
                DistanceUnit.YARD -> value / 36.0
                DistanceUnit.MILE -> value / 63_360.0
                DistanceUnit.METER -> value / 39.37007874015748
                DistanceUnit.KILOMETER -> value / 39_370.07874015748
                DistanceUnit.FOOT -> value / 12.0
                DistanceUnit.INCH -> value
                DistanceUnit.CENTIMETER -> value * 2.54
            }
            DistanceUnit.CENTIMETER -> when (unit) {
                DistanceUnit.YARD -> value / 91.44
                DistanceUnit.MILE -> value / 160_934.4
                DistanceUnit.METER -> value / 100.0
                DistanceUnit.KILOMETER -> value / 100_000.0
                DistanceUnit.FOOT -> value / 30.48
                DistanceUnit.INCH -> value / 2.54
                DistanceUnit.CENTIMETER -> value
            }
        }

        return Distance(conversionValue, unit)
    }

    companion object {
        /**
         * Narrows the converted value to Float, dropping precision held by the Double.
         */
        @Deprecated("This is a pass-though function. Use Distance.convertTo(unit).value instead to increase readability.")
        fun getDistanceValueInUnit(distance: Distance, unit: DistanceUnit): Float {
            return distance.convertTo(unit).value.toFloat()
        }

        /**
         * Forwards unchanged, so it also yields the yard or meter base unit.
         */
        @Deprecated("This is a pass-though function. Use Distance.convertTo(unitSystem) instead to increase readability.")
        fun convertToUnitSystem(distance: Distance, unitSystem: UnitSystem): Distance {
            return distance.convertTo(unitSystem)
        }
    }
}
