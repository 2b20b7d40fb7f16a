// Stand-in for gomobile's generated `mobile.RoutingEngine`, the on-device offroute routing engine
// (a Go library bound with gomobile; no artifact serves it). snapRoute takes and returns the same
// JSON as the real engine (EngineRequest / EngineResponse of com.galrotra.offroute.impl.engine),
// but without routing tiles it joins the waypoints with straight lines: distances are geodesic,
// durations come from a travel speed for the activity, steps turn at each waypoint.
package mobile

import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import kotlin.math.abs
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class RoutingEngine(private val tileProvider: TileProvider) {

    /** The Go side's errors reach Java as exceptions implementing [go.error]. */
    private class EngineError(message: String) : Exception(message), go.error {
        override fun error(): String = message.orEmpty()
    }

    @Throws(Exception::class)
    fun snapRoute(request: ByteArray): ByteArray {
        val req = try {
            Json.parseToJsonElement(request.decodeToString()).jsonObject
        } catch (e: Exception) {
            throw EngineError("invalid request: ${e.message}")
        }
        val waypoints = (req["waypoints"] as? JsonArray)?.map { it.jsonObject }
            ?: throw EngineError("request has no waypoints")
        if (waypoints.size < 2) throw EngineError("at least two waypoints are needed")
        val points = waypoints.map { wp ->
            val loc = (wp["location"] as? JsonArray)?.mapNotNull { it.jsonPrimitive.doubleOrNull }
            if (loc == null || loc.size < 2) throw EngineError("waypoint without [longitude, latitude]")
            Point.fromLngLat(loc[0], loc[1])
        }
        val activity = (req["activity"] as? JsonPrimitive)?.contentOrNull
        val excludeSteps = (req["excludeSteps"] as? JsonPrimitive)?.booleanOrNull ?: false
        val speed = speedMetersPerSecond(activity)

        val lengths = points.zipWithNext { a, b -> TurfMeasurement.distance(a, b, TurfConstants.UNIT_METERS) }
        val bearings = points.zipWithNext { a, b -> TurfMeasurement.bearing(a, b) }
        val distance = lengths.sum()
        val duration = distance / speed

        val steps = buildJsonArray {
            lengths.forEachIndexed { i, length ->
                val before = if (i == 0) bearings[0] else bearings[i - 1]
                val modifier = if (i == 0) "straight" else turnModifier(before, bearings[i])
                val type = if (i == 0) "depart" else "turn"
                val instruction = if (i == 0) "Head ${cardinal(bearings[0])}" else "Turn $modifier"
                add(step(length, length / speed, listOf(points[i], points[i + 1]), type, modifier, instruction, before, bearings[i], points[i]))
            }
            add(step(0.0, 0.0, listOf(points.last()), "arrive", "straight", "You have arrived", bearings.last(), bearings.last(), points.last()))
        }
        val leg = buildJsonObject {
            put("distance", distance)
            put("duration", duration)
            put("waypoints", buildJsonArray {
                waypoints.forEachIndexed { i, wp ->
                    add(buildJsonObject {
                        put("location", lngLat(points[i]))
                        wp["snapRadius"]?.let { put("snapRadius", it) }
                    })
                }
            })
            activity?.let { put("activity", it) }
            if (!excludeSteps) put("steps", steps)
        }
        val route = buildJsonObject {
            put("distance", distance)
            put("duration", duration)
            put("bounds", buildJsonArray {
                add(lngLat(Point.fromLngLat(points.minOf { it.longitude() }, points.minOf { it.latitude() })))
                add(lngLat(Point.fromLngLat(points.maxOf { it.longitude() }, points.maxOf { it.latitude() })))
            })
            put("geometry", PolylineUtils.encode(points, 5))
            put("legs", buildJsonArray { add(leg) })
            put("options", buildJsonObject {
                put("freeUnsnappedWaypoints", (req["freeUnsnappedWaypoints"] as? JsonPrimitive)?.booleanOrNull ?: false)
            })
        }
        return buildJsonObject { put("route", route) }.toString().encodeToByteArray()
    }

    private fun step(
        distance: Double, duration: Double, line: List<Point>, type: String, modifier: String,
        instruction: String, bearingBefore: Double, bearingAfter: Double, at: Point,
    ): JsonObject = buildJsonObject {
        put("distance", distance)
        put("duration", duration)
        put("instruction", instruction)
        put("geometry", PolylineUtils.encode(line, 5))
        put("name", "")
        put("maneuver", buildJsonObject {
            put("type", type)
            put("modifier", modifier)
            put("instruction", instruction)
            put("bearingBefore", compass(bearingBefore))
            put("bearingInitial", compass(bearingAfter))
            put("bearingAfter", compass(bearingAfter))
            put("location", lngLat(at))
        })
    }

    private fun lngLat(p: Point) = buildJsonArray { add(JsonPrimitive(p.longitude())); add(JsonPrimitive(p.latitude())) }

    private fun compass(bearing: Double) = (bearing + 360.0) % 360.0

    private fun cardinal(bearing: Double): String =
        listOf("north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest")[((compass(bearing) + 22.5) / 45).toInt() % 8]

    private fun turnModifier(before: Double, after: Double): String {
        val turn = ((after - before + 540.0) % 360.0) - 180.0
        val side = if (turn > 0) "right" else "left"
        return when {
            abs(turn) < 15 -> "straight"
            abs(turn) < 45 -> "slight $side"
            abs(turn) < 135 -> side
            abs(turn) < 170 -> "sharp $side"
            else -> "uturn"
        }
    }

    /** Typical travel speeds off the road network, by the engine's activity names. */
    private fun speedMetersPerSecond(activity: String?): Double = when (activity) {
        "passenger_car" -> 13.4
        "4x4", "atv", "sxs", "dirtbike", "offroad", "snowmobile" -> 8.9
        "mtnbike" -> 4.0
        "xcski", "skitour", "trailrun" -> 2.2
        else -> 1.3
    }
}
