/*
 * Holds the current route as a line decoded from a session's polyline, plus a reroute counter, and
 * measures distances along that line in meters. The constructor applies the first session through
 * updateFrom, and later calls replace the line only when the session carries geometry.
 */
package com.galrotra.galrotra.navigation.routing.repositories.v2

import android.location.Location
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfException
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import com.galrotra.common.geometry.toPoint
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2
import timber.log.Timber

/**
 * Accumulates various metadata about the routing session.
 */
class SessionMetaDataV2 (session: RoutingSessionV2) {
    /**
     * Set only by updateFrom, so reading it before any session with geometry has been applied
     * throws.
     */
    lateinit var routeLineString: LineString
    var numReroutes = 0

    init {
        updateFrom(session)
    }

    fun recordReroute() {
        numReroutes++
    }

    /**
     * @return the distance remaining on the route in meters
     */
    fun distanceRemaining() : Double {
        return TurfMeasurement.length(routeLineString, TurfConstants.UNIT_METERS)
    }

    /**
     * @return the distance traveled on the route _in meters_
     */
    fun getDistanceTraveled(location: Location): Double {
        val here = location.toPoint()

        try {
            val startPoint = routeLineString.coordinates().first()
            // Snaps the location to its nearest point on the line, and the slice from the first
            // coordinate to that point gives the distance traveled.
            val locationProjection =
                TurfMisc.nearestPointOnLine(here, routeLineString.coordinates(), "metres").geometry() as Point

            // A projection equal to the first coordinate means nothing has been traveled yet, so
            // the default of zero is returned.
            if (startPoint != locationProjection) {
                val soFar = TurfMisc.lineSlice(startPoint, locationProjection, routeLineString)
                return TurfMeasurement.length(soFar, TurfConstants.UNIT_METERS)
            }
        }
        catch (e: TurfException) {
            // Turf failures are logged and fall through to the default of zero instead of
            // propagating.
            Timber.e(e)
        }
        return DEFAULT_DISTANCE_TRAVELED
    }

    // Returns null when the session carries no route geometry
    fun updateFrom(session: RoutingSessionV2) =
        session.data?.route?.geometry?.let { polyline ->
            routeLineString = LineString.fromPolyline(polyline, 5)
        }

    companion object {
        const val DEFAULT_DISTANCE_TRAVELED = 0.0
    }
}
