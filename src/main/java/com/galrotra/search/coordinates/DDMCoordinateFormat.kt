package com.galrotra.search.coordinates

import com.galrotra.core.measurement.geometry.isValidLatitude
import com.galrotra.core.measurement.geometry.isValidLongitude
import com.galrotra.geometry.ONXPoint
import kotlin.math.abs

/**
 * Degrees and decimal minutes, each value with an optional hemisphere letter before or after it:
 * DD° MM.mmm' (N,S,E,W), DDD° MM.mmm' (N,S,E,W), e.g. "45° 30.25' N, 120° 10.5' W" or "N45 30.25 W120 10.5".
 */
class DDMCoordinateFormat {
    private val value = "([NSEWnsew]?)\\s*([+-]?\\d{1,3})(?:\\s*°\\s*|\\s+)(\\d{1,2}(?:\\.\\d+)?)\\s*['′]?\\s*([NSEWnsew]?)"
    val pattern = "^\\s*$value\\s*,?\\s*$value\\s*$".toRegex()

    /** Null when the entry does not match, minutes are 60 or more, or the pair is no latitude and longitude. */
    operator fun invoke(entry: String): CoordinateSearchResult? {
        val groups = pattern.matchEntire(entry)?.groupValues ?: return null
        // "N45 30.25 W120 10.5": a letter after the first value belongs to the second when both lead with theirs.
        val (after1, before2) = if (groups[1].isNotEmpty() && groups[5].isEmpty()) "" to groups[4] else groups[4] to groups[5]
        val first = SexagesimalValue.of(groups[1], groups[2], groups[3], "0", after1) ?: return null
        val second = SexagesimalValue.of(before2, groups[6], groups[7], "0", groups[8]) ?: return null
        return sexagesimalCoordinate(first, second) { "${it.degrees}° ${it.minutes}' ${it.hemisphere}" }
    }
}

/** One value of a degrees-minutes(-seconds) coordinate: its parts, the hemisphere given (or null) and the sign. */
internal class SexagesimalValue(val degrees: Int, val minutes: Double, val seconds: Double, val letter: Char?, val negative: Boolean) {
    var hemisphere: Char = ' '

    val isLatitudeLetter get() = letter == 'N' || letter == 'S'

    /** The decimal degrees, negative in the south and west (a letter wins over the sign). */
    val decimal: Double
        get() {
            val value = degrees + minutes / 60 + seconds / 3600
            return if (hemisphere == 'S' || hemisphere == 'W') -value else value
        }

    companion object {
        fun of(before: String, degrees: String, minutes: String, seconds: String, after: String): SexagesimalValue? {
            val letters = (before + after).uppercase()
            if (letters.length > 1) return null
            val degreesValue = degrees.replace("+", "").toIntOrNull() ?: return null
            val minutesValue = minutes.toDoubleOrNull()?.takeIf { it < 60 } ?: return null
            val secondsValue = seconds.toDoubleOrNull()?.takeIf { it < 60 } ?: return null
            return SexagesimalValue(abs(degreesValue), minutesValue, secondsValue, letters.firstOrNull(), degrees.startsWith("-"))
        }
    }
}

/**
 * The point of two values: the latitude is the one with N or S, else the first; the hemisphere comes from the letter,
 * else from the sign. [format] writes one value for the display text ("latitude, longitude").
 */
internal fun sexagesimalCoordinate(
    first: SexagesimalValue,
    second: SexagesimalValue,
    format: (SexagesimalValue) -> String,
): CoordinateSearchResult? {
    val (latitude, longitude) = if (second.isLatitudeLetter && !first.isLatitudeLetter) second to first else first to second
    if (longitude.isLatitudeLetter || (latitude.letter != null && !latitude.isLatitudeLetter)) return null
    latitude.hemisphere = latitude.letter ?: if (latitude.negative) 'S' else 'N'
    longitude.hemisphere = longitude.letter ?: if (longitude.negative) 'W' else 'E'
    if (!isValidLatitude(latitude.decimal) || !isValidLongitude(longitude.decimal)) return null
    return CoordinateSearchResult(
        ONXPoint(latitude = latitude.decimal, longitude = longitude.decimal),
        "${format(latitude)}, ${format(longitude)}",
    )
}
