/*
 * Maps the geometry unit enums to Android string resource ids (abbreviations and full labels) and
 * to fixed English labels for text built without a Context. Java callers reach these functions as
 * static methods of GeometryUnitExtensions. Each mapping is a `when` used as an expression over an
 * enum, so adding an enum entry stops the build until every mapping gets a branch.
 */
@file:JvmName("GeometryUnitExtensions")

package com.galrotra.core.measurement.ui.geometry

import androidx.annotation.StringRes
import com.galrotra.core.measurement.geometry.AngleUnit
import com.galrotra.core.measurement.geometry.AreaUnit
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.geometry.SnowDepthUnit
import com.galrotra.core.measurement.ui.R

@StringRes
fun abbreviatedStringRes(unit: DistanceUnit): Int = when (unit) {
    DistanceUnit.YARD -> R.string.yards_abbreviation
    DistanceUnit.MILE -> R.string.miles_abbreviation
    DistanceUnit.FOOT -> R.string.feet_abbreviation
    DistanceUnit.INCH -> R.string.inches_abbreviation
    DistanceUnit.METER -> R.string.meters_abbreviation
    DistanceUnit.KILOMETER -> R.string.kilometers_abbreviation
    DistanceUnit.CENTIMETER -> R.string.centimeters_abbreviation
}

@StringRes
@JvmName("abbreviatedStringResOf")
fun DistanceUnit.abbreviatedStringRes(): Int = abbreviatedStringRes(this)

@StringRes
fun getFullLabelStringRes(unit: DistanceUnit): Int = when (unit) {
    DistanceUnit.YARD -> R.string.yards_full_label
    DistanceUnit.MILE -> R.string.miles_full_label
    DistanceUnit.FOOT -> R.string.feet_full_label
    DistanceUnit.INCH -> R.string.inches_full_label
    DistanceUnit.METER -> R.string.meters_full_label
    DistanceUnit.KILOMETER -> R.string.kilometers_full_label
    DistanceUnit.CENTIMETER -> R.string.centimeters_full_label
}

@StringRes
fun getAbbreviatedStringRes(unit: AreaUnit): Int = when (unit) {
    AreaUnit.SQUARE_METER -> R.string.square_meters_abbreviation
    AreaUnit.SQUARE_KILOMETER -> R.string.square_kilometers_abbreviation
    // Acres map to the `acres` string rather than to an abbreviation key like the other area
    // units.
    AreaUnit.ACRE -> R.string.acres
}

@StringRes
fun SnowDepthUnit.getAbbreviatedStringRes(): Int = when (this) {
    // Inches here use the `inches_symbol` string, while DistanceUnit.INCH uses
    // `inches_abbreviation`, so the same length unit can show differently for snow depth.
    SnowDepthUnit.INCH -> R.string.inches_symbol
    SnowDepthUnit.CENTIMETER -> R.string.centimeters_abbreviation
}

val AngleUnit.abbreviatedStringRes: Int
    @StringRes get() = when (this) {
        AngleUnit.DEGREES -> R.string.degrees_symbol
        AngleUnit.RADIANS -> R.string.radians_abbreviation
    }

/** The short English label of a length unit, for text built without a Context. */
val DistanceUnit.label: String
    get() = when (this) {
        DistanceUnit.YARD -> "yd"
        DistanceUnit.MILE -> "mi"
        DistanceUnit.FOOT -> "ft"
        DistanceUnit.INCH -> "in"
        DistanceUnit.METER -> "m"
        DistanceUnit.KILOMETER -> "km"
        DistanceUnit.CENTIMETER -> "cm"
    }

/** The English label of an area unit, for text built without a Context; acres is singular at 1. */
fun getLabel(unit: AreaUnit, value: Float): String = when (unit) {
    AreaUnit.SQUARE_METER -> "m²"
    AreaUnit.SQUARE_KILOMETER -> "km²"
    // Exact float comparison: 1f gives "acre", while 0.999f, 0f and 2f give "acres".
    AreaUnit.ACRE -> if (value == 1f) "acre" else "acres"
}
