/*
 * Turns a UTM easting, northing, zone number and hemisphere into a WGS84 latitude and longitude in
 * degrees. The one method removes the false easting, and the false northing in the south, then
 * works out the footpoint latitude from the northing. It applies the inverse transverse Mercator
 * series around that latitude and finally adds the zone's central meridian. The input travels in
 * the nested data class, whose hemisphere field is what selects the southern false northing.
 */
package com.galrotra.geometry.utils

import com.galrotra.geometry.ONXPoint
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/** Converts UTM grid coordinates (WGS84) to latitude/longitude. */
class UTMConverter {

    /** The WGS84 position of [coordinates], by the standard inverse transverse Mercator series. */
    fun UTMCoordinatesToLatitudeAndLongitude(coordinates: UTMCoordinates): ONXPoint {
        // Easting is measured from a false easting of 500,000 m on the central meridian, so x is
        // the signed distance east of that meridian; an easting of 400,000 gives x = -100,000.
        val x = coordinates.easting - FALSE_EASTING
        // Southern northings count up from 10,000,000 m at the equator, so subtracting it makes y
        // negative and the latitude comes out south. A northern northing is used as it is.
        val y = if (coordinates.zoneLetter == UTMHemishpere.UTMHemisphereSouthern) {
            coordinates.northing - FALSE_NORTHING_SOUTH
        } else {
            coordinates.northing
        }
        // First eccentricity squared of the ellipsoid, derived from the flattening; ep2 on the
        // next line is the second eccentricity squared.
        val e2 = F * (2 - F)
        val ep2 = e2 / (1 - e2)
        // Dividing by the central scale factor K0 gives the true meridian arc length from the
        // equator.
        val m = y / K0
        // Rectifying latitude mu, in radians: the arc length divided by the ellipsoid's mean
        // meridian length per radian.
        val mu = m / (A * (1 - e2 / 4 - 3 * e2.pow(2) / 64 - 5 * e2.pow(3) / 256))
        val e1 = (1 - sqrt(1 - e2)) / (1 + sqrt(1 - e2))
        // Footpoint latitude, in radians: the latitude on the central meridian whose arc length
        // equals m. It comes from a series in e1 up to sin(8 mu).
        val phi1 = mu + (3 * e1 / 2 - 27 * e1.pow(3) / 32) * sin(2 * mu) +
            (21 * e1.pow(2) / 16 - 55 * e1.pow(4) / 32) * sin(4 * mu) +
            (151 * e1.pow(3) / 96) * sin(6 * mu) + (1097 * e1.pow(4) / 512) * sin(8 * mu)
        // Radius of curvature in the prime vertical at the footpoint latitude.
        val n1 = A / sqrt(1 - e2 * sin(phi1).pow(2))
        val t1 = tan(phi1).pow(2)
        val c1 = ep2 * cos(phi1).pow(2)
        // Radius of curvature in the meridian at the footpoint latitude.
        val r1 = A * (1 - e2) / (1 - e2 * sin(phi1).pow(2)).pow(1.5)
        // Scaled distance east of the central meridian. Every series term below is a power of d,
        // so the series are accurate only while d stays small, meaning close to the zone's
        // meridian.
        val d = x / (n1 * K0)
        // Latitude in radians: the footpoint latitude less a correction in even powers of d. When
        // x = 0 the correction is 0 and the latitude equals phi1.
        val latitude = phi1 - (n1 * tan(phi1) / r1) * (
            d.pow(2) / 2 - (5 + 3 * t1 + 10 * c1 - 4 * c1.pow(2) - 9 * ep2) * d.pow(4) / 24 +
                (61 + 90 * t1 + 298 * c1 + 45 * t1.pow(2) - 252 * ep2 - 3 * c1.pow(2)) * d.pow(6) / 720
            )
        // Longitude in radians, measured from the central meridian and not yet offset by it.
        val longitude = (
            d - (1 + 2 * t1 + c1) * d.pow(3) / 6 +
                (5 - 2 * c1 + 28 * t1 - 3 * c1.pow(2) + 8 * ep2 + 24 * t1.pow(2)) * d.pow(5) / 120
            ) / cos(phi1)
        // Zones are 6 degrees wide starting at -180, and the central meridian sits 3 degrees into
        // the zone. For zone 12 this gives (12 - 1) * 6 - 180 + 3 = -111.
        val centralMeridian = (coordinates.zoneNumber - 1) * 6 - 180 + 3
        // Both series results are in radians and are turned into degrees here; the central
        // meridian is already in degrees.
        return ONXPoint(Math.toDegrees(latitude), centralMeridian + Math.toDegrees(longitude))
    }

    companion object {
        /**
         * WGS84 semi-major axis in metres; F is the WGS84 flattening.
         */
        private const val A = 6_378_137.0
        private const val F = 1 / 298.257223563
        /**
         * UTM central scale factor.
         */
        private const val K0 = 0.9996
        private const val FALSE_EASTING = 500_000.0
        /**
         * Northing of the equator in the southern hemisphere.
         */
        private const val FALSE_NORTHING_SOUTH = 10_000_000.0

        /** Latitude band letters north of the equator. */
        val northZones = setOf("N", "P", "Q", "R", "S", "T", "U", "V", "W", "X")

        /** Latitude band letters south of the equator. */
        val southZones = setOf("C", "D", "E", "F", "G", "H", "J", "K", "L", "M")

        /**
         * Picks whether the southern false northing is removed; only UTMHemisphereSouthern changes
         * the computation.
         */
        enum class UTMHemishpere { UTMHemisphereNorthern, UTMHemisphereSouthern }

        /**
         * Input of the conversion: easting and northing in metres, zone number (1 to 60 on the UTM
         * grid), and the hemisphere.
         */
        data class UTMCoordinates(
            val easting: Double,
            val northing: Double,
            val zoneNumber: Int,
            val zoneLetter: UTMHemishpere,
        )
    }
}
