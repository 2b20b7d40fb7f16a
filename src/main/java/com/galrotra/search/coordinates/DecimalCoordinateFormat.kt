package com.galrotra.search.coordinates

import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.common.utils.removeSpaces
import com.galrotra.core.measurement.geometry.isValidLatitude
import com.galrotra.core.measurement.geometry.isValidLongitude
import com.galrotra.geometry.ONXPoint
import kotlin.math.abs

/**
 *The expected input for this is a decimal coordinate system which can contain any of the following and be best with the degrees symbol and directional terminology
 * DDD.ddd° (N,S,E,W), DDD.ddd° (N,S,E,W)
 */
class DecimalCoordinateFormat {

    // Two decimal values, each with an optional +/- sign, an optional degree symbol and an optional
    // hemisphere letter (N, S, E, W in either case), separated by optional spaces and an optional comma.
    // The first value allows 1 to 3 integer digits; the whole entry has to match.
    val pattern = "^([+-]?\\s*\\d{1,3}\\.*\\d*)\\s*°?\\s*([NSEWnsew]?)\\s*,?\\s*([+-]?\\s*?\\d+\\.*\\d+)\\s*°?\\s*([NSEWnsew]?)$".toRegex()
    /**
     * Returns null when the entry does not match, a value does not parse as a Double, or the pair
     * is not a valid latitude and longitude in either order.
     */
    operator fun invoke(entry: String): CoordinateSearchResult? {
        val result: MatchResult = pattern.matchEntire(entry) ?: return null
        val (value1, symbolRaw1, value2, symbolRaw2) = result.destructured


        // coordinates can contain spaces... remove spaces then try to convert to doubles.
        val coordinate1: Double = value1.removeSpaces().toDoubleOrNull() ?: return null
        val symbol1: Char? = if (symbolRaw1.removeSpaces().isNotNullNorBlank()) symbolRaw1[0] else null
        val coordinate2: Double = value2.removeSpaces().toDoubleOrNull() ?: return null
        // An empty hemisphere group leaves the symbol null, so it is derived from the sign further
        // down.
        val symbol2: Char? = if (symbolRaw2.isNotNullNorBlank()) {
            symbol1?.let { s1 ->
                symbolRaw2[0].takeIf { s2 ->
                    !((s1.equals('N', true) || s1.equals('S', true)) &&
                            (s2.equals('N', true) || s2.equals('S', true))) &&
                            !s1.equals('E', true) &&
                            !(s1.equals('W', true) &&
                                    (s2.equals('E', true) || s2.equals('W', true)))
                }
            } ?: symbolRaw2[0]
        } else {
            null
        }

        // Latitude is tested first, so "45, 60" reads as latitude 45, longitude 60, while "120,
        // 45" is swapped because 120 is only a valid longitude.
        val (latitude, longitude) = when {
            isValidLatitude(coordinate1) -> {
                if (!isValidLongitude(coordinate2)) return null

                // A missing symbol comes from the sign: -33.9 gets 'S', 151.2 gets 'E'.
                val latitude = DecimalCoordinateValues(coordinate1, symbol1
                    ?: if (coordinate1 < 0) 'S' else 'N')
                val longitude = DecimalCoordinateValues(coordinate2, symbol2
                    ?: if (coordinate2 < 0) 'W' else 'E')

                Pair(latitude, longitude)
            }
            isValidLongitude(coordinate1) -> {
                if (!isValidLatitude(coordinate2)) return null

                val latitude = DecimalCoordinateValues(coordinate2, symbol2
                    ?: if (coordinate2 < 0) 'S' else 'N')
                val longitude = DecimalCoordinateValues(coordinate1, symbol1
                    ?: if (coordinate1 < 0) 'W' else 'E')

                Pair(latitude, longitude)
            }
            else -> return null
        }

        // The symbol decides the final sign: "-45.5 N" gives 45.5 and "120.2 W" gives -120.2.
        val latitudeToDecimalDegree = reconcileSignAndSymbol(latitude.coordinate, latitude.symbol)
        val longitudeToDecimalDegree =
            reconcileSignAndSymbol(longitude.coordinate, longitude.symbol)

        // Shows absolute values with their symbols, e.g. "45.5 N, 120.2 W".
        val coordinateTFormatted = "$latitude, $longitude"

        val coordinate = ONXPoint(latitude = latitudeToDecimalDegree, longitude = longitudeToDecimalDegree)
        return CoordinateSearchResult(coordinate, coordinateTFormatted)

    }

    // N and E give a positive value, any other symbol a negative one; the input sign is dropped.
    fun reconcileSignAndSymbol(coordinate: Double, symbol: Char): Double {
        // The comparison ignores case, so 'n' and 'e' also give a positive value.
        return if (symbol.equals('E', true) || symbol.equals('N', true))
            kotlin.math.abs(coordinate)
        else
            -1 * kotlin.math.abs(coordinate)
    }

    // A coordinate with its hemisphere symbol, formatted as 'D.ddd S'
    class DecimalCoordinateValues(val coordinate: Double, val symbol: Char) {
        override fun toString(): String {
            return "${abs(coordinate)} $symbol"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DecimalCoordinateValues) return false

            // compareTo treats NaN as equal to itself and 0.0 as different from -0.0, which
            // matches Double.hashCode.
            if (coordinate.compareTo(other.coordinate) != 0) return false
            if (symbol != other.symbol) return false

            return true
        }

        override fun hashCode(): Int {
            var result = coordinate.hashCode()
            result = 31 * result + symbol.hashCode()
            return result
        }
    }

}
