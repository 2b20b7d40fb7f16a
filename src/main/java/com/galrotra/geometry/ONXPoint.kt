package com.galrotra.geometry

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/** A WGS84 position: latitude first, then longitude, in degrees, with an optional altitude in metres. */
@Parcelize
@Serializable
data class ONXPoint(
    val latitude: Double,
    val longitude: Double,
    val altitude: Long? = null,
) : ONXGeometry {

    /** Great-circle (haversine) distance to [other], in metres. */
    fun distanceTo(other: ONXPoint): Double {
        val dLat = Math.toRadians(other.latitude - latitude)
        val dLon = Math.toRadians(other.longitude - longitude)
        val a = sin(dLat / 2).pow(2) +
            cos(Math.toRadians(latitude)) * cos(Math.toRadians(other.latitude)) * sin(dLon / 2).pow(2)
        return 2 * EARTH_RADIUS_METERS * asin(sqrt(a.coerceIn(0.0, 1.0)))
    }

    /** Distance to [other] along the rhumb line (a constant bearing), in metres. */
    fun rhumbDistance(other: ONXPoint): Double {
        val phi1 = Math.toRadians(latitude)
        val phi2 = Math.toRadians(other.latitude)
        // The shorter way round: across the antimeridian when that is less than half the globe.
        val dLambda = Math.toRadians(abs(other.longitude - longitude)).let { if (it > PI) 2 * PI - it else it }
        val dPsi = ln(tan(PI / 4 + phi2 / 2) / tan(PI / 4 + phi1 / 2))
        // On an east-west line the stretched latitude difference is 0: the ratio tends to cos(latitude).
        val q = if (abs(dPsi) > 1e-12) (phi2 - phi1) / dPsi else cos(phi1)
        return sqrt((phi2 - phi1).pow(2) + (q * dLambda).pow(2)) * EARTH_RADIUS_METERS
    }

    /** This point in Web Mercator (EPSG:3857) metres. */
    fun toMercator(): Mercator = Mercator(
        x = Math.toRadians(longitude) * EARTH_RADIUS_METERS,
        y = ln(tan(PI / 4 + Math.toRadians(latitude) / 2)) * EARTH_RADIUS_METERS,
    )

    override fun toBoundingBox(): ONXBoundingBox = ONXBoundingBox(latitude, longitude, latitude, longitude)

    /** "latitude, longitude" with [decimals] decimals, for logs. */
    fun toString(decimals: Int): String = "%.${decimals}f, %.${decimals}f".format(java.util.Locale.US, latitude, longitude)

    /** Web Mercator (EPSG:3857) coordinates in metres. */
    data class Mercator(val x: Double, val y: Double)

    companion object {
        /** The WGS84 semi-major axis, the sphere radius of Web Mercator. */
        const val EARTH_RADIUS_METERS = 6_378_137.0

        /** The inverse of [toMercator]. */
        fun fromMercator(x: Double, y: Double): ONXPoint = ONXPoint(
            latitude = Math.toDegrees(2 * atan(exp(y / EARTH_RADIUS_METERS)) - PI / 2),
            longitude = Math.toDegrees(x / EARTH_RADIUS_METERS),
        )
    }
}
