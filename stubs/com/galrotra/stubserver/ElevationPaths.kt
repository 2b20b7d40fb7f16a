// Stands in for the elevation service of the app's routes API (POST v1/elevation/path, see RoutesAPI), which cannot be
// reached from here; AccountServer answers that path through it when one is set. The path's coordinates
// ([longitude, latitude]) are sampled every `resolution` meters along it (ends included), and each sample's elevation is
// computed from a data file of spot heights, one "latitude longitude meters" per line, by inverse-distance weighting.
package com.galrotra.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.File
import kotlin.math.asin
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class ElevationPaths(spotHeights: File) {
    private class Spot(val lat: Double, val lon: Double, val meters: Double)

    private val spots = spotHeights.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.map { line ->
        line.split(Regex("\\s+")).map(String::toDouble).let { (lat, lon, m) -> Spot(lat, lon, m) }
    }

    /** The answer to a request body {"coords": [[lon, lat], ...], "resolution": meters}: {"data": [[lon, lat, m], ...], "status": "OK"}. */
    fun answer(request: JsonElement): JsonObject {
        val coords = request.asJsonObject.getAsJsonArray("coords").map { c -> c.asJsonArray.let { it[0].asDouble to it[1].asDouble } }
        val resolution = max(1.0, request.asJsonObject.get("resolution").asDouble)
        require(coords.isNotEmpty()) { "coords is empty" }
        val data = JsonArray()
        fun add(lon: Double, lat: Double) = data.add(JsonArray().apply { add(lon); add(lat); add(elevationAt(lat, lon)) })
        add(coords[0].first, coords[0].second)
        coords.zipWithNext().forEach { (a, b) ->
            val steps = max(1, ceil(meters(a.second, a.first, b.second, b.first) / resolution).toInt())
            for (i in 1..steps) {
                val t = i.toDouble() / steps
                add(a.first + (b.first - a.first) * t, a.second + (b.second - a.second) * t)
            }
        }
        return JsonObject().apply { add("data", data); addProperty("status", "OK") }
    }

    private fun elevationAt(lat: Double, lon: Double): Double {
        check(spots.isNotEmpty()) { "no spot heights" }
        var weights = 0.0
        var sum = 0.0
        for (spot in spots) {
            val d = meters(lat, lon, spot.lat, spot.lon)
            if (d < 0.5) return spot.meters
            val w = 1 / d.pow(2)
            weights += w
            sum += w * spot.meters
        }
        return sum / weights
    }

    private fun meters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val p1 = Math.toRadians(lat1)
        val p2 = Math.toRadians(lat2)
        val h = sin((p2 - p1) / 2).pow(2) + cos(p1) * cos(p2) * sin(Math.toRadians(lon2 - lon1) / 2).pow(2)
        return 2 * 6_371_000.0 * asin(sqrt(h))
    }
}
