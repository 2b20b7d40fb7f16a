/*
 * Parses a typed UTM position (a zone number, an optional zone letter and two metre values) into a
 * map point. The entry is upper-cased and matched whole against the pattern. Its numbers are then
 * parsed, the zone letter is mapped to a hemisphere, and the UTM values are converted to latitude
 * and longitude. A failed match, number or zone lookup returns null.
 */
package com.galrotra.search.coordinates

import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.common.utils.removeSpaces
import com.galrotra.common.utils.round
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.UTMConverter
import com.galrotra.geometry.utils.UTMConverter.Companion.UTMCoordinates
import com.galrotra.geometry.utils.UTMConverter.Companion.UTMHemishpere.UTMHemisphereNorthern
import com.galrotra.geometry.utils.UTMConverter.Companion.UTMHemishpere.UTMHemisphereSouthern
import java.util.Locale

class UTMCoordinateFormat {

    // Zone number, optional zone letter, first value with optional m/E suffix, optional comma,
    // second value with optional m/N suffix. The entry is upper-cased before matching.
    val pattern = "^(\\d+)([a-z]?[A-Z]?\\s*)(\\d*\\.?\\d*)\\s*([mM]*\\s*)e*E*\\s*,?\\s*(\\d*\\.?\\d*)\\s*([mM]*\\s*)n*N*\\s*$".toRegex()

    operator fun invoke(entry: String): CoordinateSearchResult? {
        // Upper-casing lets lower-case letters and suffixes be typed, but it also means the
        // lower-case classes in the pattern can no longer match anything.
        val entryUpper = entry.uppercase(Locale.ENGLISH)
        val result: MatchResult = pattern.matchEntire(entryUpper) ?: return null
        // The first numeric group is bound to northingRaw and the second to esatingRaw; the two
        // skipped groups are the optional m suffixes.
        val (zoneNumberRaw, zoneLetterRaw, northingRaw, _, esatingRaw, _) = result.destructured

        // A zone number too long for Int makes toIntOrNull return null, which rejects the entry.
        val zoneNumber: Int = zoneNumberRaw.removeSpaces().toIntOrNull() ?: return null
        val zoneElement = if (zoneLetterRaw.removeSpaces().isNotNullNorBlank()) zoneLetterRaw[0] else null
        val northing: Double = northingRaw.removeSpaces().toDoubleOrNull() ?: return null
        val easting: Double = esatingRaw.removeSpaces().toDoubleOrNull() ?: return null

        val zoneSymbol = when {
            // The zone letter is looked up as a string in the converter's north and south zone
            // sets; a letter in neither ends the parse with null.
            UTMConverter.northZones.contains(zoneElement.toString()) -> UTMHemisphereNorthern
            UTMConverter.southZones.contains(zoneElement.toString()) -> UTMHemisphereSouthern
            else -> return null
        }

        val coordinates = UTMCoordinates(
            easting = easting,
            northing = northing,
            zoneNumber = zoneNumber,
            zoneLetter = zoneSymbol
        )

        val latLong = UTMConverter().UTMCoordinatesToLatitudeAndLongitude(coordinates)

        val coordinate = ONXPoint(latitude = latLong.latitude.round(6), longitude = latLong.longitude.round(6))
        // The display value is the entry as typed, not the upper-cased copy.
        return CoordinateSearchResult(coordinate = coordinate, displayValue = entry)
    }

    companion object {

    }
}
