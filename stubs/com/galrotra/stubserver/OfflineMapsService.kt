// Stands in for the offline maps service (offline_maps_url: the user's offline map definitions and the map detail
// levels) and the tile store (tilestore_grpc_url's Sync service, reached through SyncGrpcKt's stand-in), which cannot
// be reached from here; AccountServer answers their paths (offline/v2/..., tilestore/v1/...) through it when one is
// set. Offline maps are kept per account: list, create, change (PATCH) and delete by uuid. The detail levels are this
// service's own table of tilesets and zoom ranges. The tile store serves, for a region (an encoded polyline) and a
// tileset's zoom range, the Web Mercator tiles that cover the region's bounding box at each zoom: it counts them and
// their bytes (check) and streams them in order from a cursor (update). Tiles are made here, not read from a map data
// store: each one's data names its tileset, zoom, column and row, at version 1.
package com.galrotra.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mapbox.geojson.utils.PolylineUtils
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.tan

class OfflineMapsService {
    private val maps = ConcurrentHashMap<String, LinkedHashMap<String, JsonObject>>()

    /** The answer (status, body) to an offline maps request; [path] is what follows offline/v2. */
    fun offlineMaps(method: String, path: List<String>, account: String, body: () -> JsonElement): Pair<Int, JsonElement?> {
        val mine = maps.getOrPut(account, ::LinkedHashMap)
        return synchronized(mine) {
            when {
                path.isEmpty() && method == "GET" -> 200 to JsonArray().apply { mine.values.forEach { add(it) } }
                path.isEmpty() && method == "POST" -> body().asJsonObject.let { map ->
                    val id = map["uuid"]?.asString ?: return@let 400 to message("uuid missing")
                    if (id in mine) 409 to message("Offline map $id already exists") else 201.also { mine[id] = map } to null
                }
                path.firstOrNull() == "map_detail" && method == "GET" -> when (val level = path.getOrNull(1)) {
                    null -> 200 to JsonArray().apply { DETAIL_LEVELS.keys.forEach { add(detailLevel(it, withName = true)) } }
                    in DETAIL_LEVELS -> 200 to detailLevel(level, withName = false)
                    else -> 404 to message("No detail level $level")
                }
                path.size == 1 && path[0] !in mine -> 404 to message("Offline map ${path[0]} not found")
                path.size == 1 && method == "PATCH" -> 200.also { body().asJsonObject.entrySet().forEach { (k, v) -> mine.getValue(path[0]).add(k, v) } } to null
                path.size == 1 && method == "DELETE" -> 204.also { mine.remove(path[0]) } to null
                else -> 405 to message("Method not allowed")
            }
        }
    }

    /** The tile store's answer to "check" or "update" ([call]) with the request's JSON [request]. */
    fun tilestore(call: String, request: JsonObject): Pair<Int, JsonElement?> {
        val box = bounds(request["region"]?.asString ?: return 400 to message("region missing"))
        return when (call) {
            "check" -> 200 to JsonObject().apply {
                add("tilesets", JsonArray().apply {
                    request.getAsJsonArray("tilesets").map { it.asJsonObject }.forEach { info ->
                        val tileset = info["tileset"].asString
                        val tiles = tiles(box, info["z_min"].asInt, info["z_max"].asInt)
                        add(JsonObject().apply {
                            addProperty("tileset", tileset)
                            addProperty("to_version", VERSION)
                            addProperty("total", tiles.count())
                            addProperty("size_in_bytes", tiles.sumOf { tileData(tileset, it).size.toLong() })
                        })
                    }
                })
            }
            "update" -> {
                val tileset = request["tileset"].asString
                val all = tiles(box, request["z_min"].asInt, request["z_max"].asInt).toList()
                val from = request["cursor"]?.takeIf { !it.isJsonNull }?.asString?.toInt() ?: 0
                200 to JsonObject().apply {
                    addProperty("total", all.size)
                    add("tiles", JsonArray().apply {
                        all.drop(from).forEachIndexed { i, (z, x, y) ->
                            add(JsonObject().apply {
                                addProperty("z", z); addProperty("x", x); addProperty("y", y)
                                addProperty("version", VERSION)
                                addProperty("data", Base64.getEncoder().encodeToString(tileData(tileset, Triple(z, x, y))))
                                addProperty("cursor", (from + i + 1).toString())
                            })
                        }
                    })
                }
            }
            else -> 404 to message("No tile store call $call")
        }
    }

    private fun detailLevel(level: String, withName: Boolean) = JsonObject().apply {
        val (maxArea, tilesets) = DETAIL_LEVELS.getValue(level)
        if (withName) addProperty("detail_level", level)
        addProperty("max_area", maxArea)
        add("tilesets", JsonArray().apply {
            tilesets.forEach { (id, zMin, zMax) -> add(JsonObject().apply { addProperty("id", id); addProperty("z_min", zMin); addProperty("z_max", zMax) }) }
        })
    }

    /** (west, south, east, north) of the polyline's points. */
    private fun bounds(polyline: String): DoubleArray {
        val points = PolylineUtils.decode(polyline, 5)
        require(points.isNotEmpty()) { "empty region" }
        return doubleArrayOf(points.minOf { it.longitude() }, points.minOf { it.latitude() }, points.maxOf { it.longitude() }, points.maxOf { it.latitude() })
    }

    private fun tiles(box: DoubleArray, zMin: Int, zMax: Int): Sequence<Triple<Int, Int, Int>> = (zMin..zMax).asSequence().flatMap { z ->
        val (x0, y0) = tileOf(box[0], box[3], z)
        val (x1, y1) = tileOf(box[2], box[1], z)
        (x0..x1).asSequence().flatMap { x -> (y0..y1).asSequence().map { y -> Triple(z, x, y) } }
    }

    private fun tileOf(lon: Double, lat: Double, z: Int): Pair<Int, Int> {
        val n = 1 shl z
        val rad = Math.toRadians(lat.coerceIn(-85.0511, 85.0511))
        val x = floor((lon + 180.0) / 360.0 * n).toInt().coerceIn(0, n - 1)
        val y = floor((1.0 - ln(tan(rad) + 1.0 / cos(rad)) / PI) / 2.0 * n).toInt().coerceIn(0, n - 1)
        return x to y
    }

    private fun tileData(tileset: String, tile: Triple<Int, Int, Int>) = "$tileset/${tile.first}/${tile.second}/${tile.third}".toByteArray()

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }

    private companion object {
        const val VERSION = 1

        /** Per detail level: the largest area (km²) and the tilesets with their zoom ranges. */
        val DETAIL_LEVELS = linkedMapOf(
            "topo" to (20000f to listOf(Triple("topo_us", 0, 10))),
            "low" to (10000f to listOf(Triple("base", 0, 10), Triple("hillshade", 0, 9))),
            "medium" to (2500f to listOf(Triple("base", 0, 12), Triple("hillshade", 0, 11))),
            "high" to (1000f to listOf(Triple("base", 0, 13), Triple("hillshade", 0, 12))),
            "highest" to (250f to listOf(Triple("base", 0, 14), Triple("hillshade", 0, 13))),
        )
    }
}
