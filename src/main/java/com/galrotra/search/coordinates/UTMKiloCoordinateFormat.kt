/*
 * Parses a UTM position given in kilometres, with a km suffix after each value, into a map point.
 * Unlike the metre format, it matches the entry as typed. It scales each value by 1000, picks the
 * hemisphere from the zone letter, converts through UTMConverter and rounds to six decimals. A
 * failed match, number or zone lookup returns null.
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

class UTMKiloCoordinateFormat {

    // Zone number, optional zone letter, first value with a km/E suffix, optional comma,
    // second value with a km/N suffix.
    val pattern = "^(\\d+)([a-z]?[A-Z]?\\s*)(\\d*\\.?\\d*\\s*)([Kk]+[mM]+\\s*)e*E*\\s*,?\\s*(\\d*\\.?\\d*\\s*)([kK]+[mM]+\\s*)n*N*\\s*$".toRegex()

    operator fun invoke(entry: String): CoordinateSearchResult? {
        val result: MatchResult = pattern.matchEntire(entry) ?: return null
        val (zoneNumberRaw, zoneLetterRaw, eastingRaw, _, northingRaw, _) = result.destructured

        // A zone number too long for Int makes toIntOrNull return null, which rejects the entry.
        val zoneNumber: Int = zoneNumberRaw.removeSpaces().toIntOrNull() ?: return null
        val zoneElement = if (zoneLetterRaw.removeSpaces().isNotNullNorBlank()) zoneLetterRaw[0] else null
        // values are given in kilometers, converted to meters
        val easting: Double = (eastingRaw.removeSpaces().toDoubleOrNull() ?: return null) * 1000
        // For '33T 500km E, 4650km N', eastingRaw is '500 ', giving easting 500000, and
        // northingRaw is '4650 ', giving northing 4650000; removeSpaces drops the trailing space
        // that the group captures.
        val northing: Double = (northingRaw.removeSpaces().toDoubleOrNull() ?: return null)* 1000

        val zoneSymbol = when {
            UTMConverter.northZones.contains(zoneElement.toString()) -> UTMHemisphereNorthern
            UTMConverter.southZones.contains(zoneElement.toString()) -> UTMHemisphereSouthern
            else -> return null
        }

        // The values are passed crossed: the second number in the entry becomes the UTM easting
        // and the first becomes the northing, the same order in which the metre format reads its
        // two numbers.
        val coordinates = UTMCoordinates(
            easting = northing,
            northing = easting,
            zoneNumber = zoneNumber,
            zoneLetter = zoneSymbol
        )

        val latLong = UTMConverter().UTMCoordinatesToLatitudeAndLongitude(coordinates)

        val coordinate = ONXPoint(latitude = latLong.latitude.round(6), longitude = latLong.longitude.round(6))
        return CoordinateSearchResult(coordinate = coordinate, displayValue = entry)
    }

    companion object {

    }
}
