/*
 * Reads the unit system and coordinate format from default shared preferences, where each is
 * stored as its enum ordinal in string form, and turns free text into camel-case test tags.
 */
package com.galrotra.common.utils

import android.content.Context
import com.galrotra.galrotra.R
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.CoordinateFormat
import com.galrotra.galrotra.utils.getDefaultPreferences

fun UnitSystem.Companion.fromSharedPreferences(context: Context?): UnitSystem {
    if (context == null) {
        return UnitSystem.DEFAULT
    }
    // A missing stored value falls back to the default's ordinal string, so fromOrdinal still
    // receives a number.
    val value = context.getDefaultPreferences()
        .getString(
            context.getString(R.string.pref_unit_format),
            UnitSystem.DEFAULT.ordinal.toString()
        ) ?: UnitSystem.DEFAULT.ordinal.toString()
    return UnitSystem.fromOrdinal(value.toInt())
}

fun CoordinateFormat.Companion.fromSharedPreferences(context: Context?): CoordinateFormat {
    if (context == null) {
        return CoordinateFormat.DEFAULT
    }
    // Unlike the unit system, a null string here returns DEFAULT directly without calling
    // fromOrdinal.
    val intoString = context.getDefaultPreferences()
        .getString(
            context.getString(R.string.pref_coord_type),
            CoordinateFormat.DEFAULT.ordinal.toString()
        ) ?: return CoordinateFormat.DEFAULT
    return CoordinateFormat.fromOrdinal(intoString.toInt())
}

/**
 * Example: "  Red fox-2 " becomes "RedFox2", and empty pieces from leading separators are dropped.
 */
fun String.toSafeTestTag(): String =
    trim()
        .lowercase()
        .split(Regex("[^a-z0-9]+"))
        .filter { it.isNotBlank() }
        .joinToString("") { part ->
            part.replaceFirstChar { it.uppercase() }
        }
