package com.galrotra.network.markups.converters

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.core.measurement.time.getLocalDateTimeFromEpochMilli
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.TrackpointDto
import com.usercreatedcontent.domain.data.wind.WindRadius
import com.usercreatedcontent.domain.data.wind.WindSettings
import java.time.LocalDateTime
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

// Readers for the server's markup GeoJSON, the inverse of GeoJsonCreators.

private val JsonObject.properties: JsonObject? get() = this["properties"] as? JsonObject

private val JsonObject.coordinates: JsonArray? get() = (this["geometry"] as? JsonObject)?.get("coordinates") as? JsonArray

private fun JsonElement.toPoint(): ONXPoint? {
    val position = this as? JsonArray ?: return null
    val longitude = position.getOrNull(0)?.jsonPrimitive?.doubleOrNull ?: return null
    val latitude = position.getOrNull(1)?.jsonPrimitive?.doubleOrNull ?: return null
    val altitude = position.getOrNull(2)?.jsonPrimitive?.doubleOrNull?.toLong()
    return ONXPoint(latitude, longitude, altitude)
}

/** The positions of a LineString feature; malformed positions are skipped. */
fun generateCoordsFromGeoJson(geoJson: JsonObject): List<ONXPoint> =
    geoJson.coordinates?.mapNotNull { it.toPoint() }.orEmpty()

/** The outer ring of a Polygon feature, without the closing point the creator repeats. */
fun generateAreaCoordsFromGeoJson(geoJson: JsonObject): List<ONXPoint> {
    val ring = (geoJson.coordinates?.firstOrNull() as? JsonArray)?.mapNotNull { it.toPoint() }.orEmpty()
    return if (ring.size > 1 && ring.first() == ring.last()) ring.dropLast(1) else ring
}

/**
 * The track points with their times from "point_intervals" (one-element arrays of epoch millis);
 * a point without a time keeps the previous point's time (now, for the first).
 */
fun generateTrackPointsFromGeoJson(geoJson: JsonObject): List<TrackpointDto> {
    val intervals = geoJson.properties?.get("point_intervals") as? JsonArray
    var lastTime = LocalDateTime.now()
    return generateCoordsFromGeoJson(geoJson).mapIndexed { index, point ->
        val interval = intervals?.getOrNull(index)
        val millis = ((interval as? JsonArray)?.firstOrNull() ?: interval)?.jsonPrimitive?.longOrNull
        lastTime = millis?.let { getLocalDateTimeFromEpochMilli(it) } ?: lastTime
        TrackpointDto(point.latitude, point.longitude, point.altitude ?: 0L, lastTime)
    }
}

private fun readColor(geoJson: JsonObject, key: String): RGBAColor? {
    val channels = geoJson.properties?.get(key) as? JsonArray ?: return null
    val red = channels.getOrNull(0)?.jsonPrimitive?.intOrNull ?: return null
    val green = channels.getOrNull(1)?.jsonPrimitive?.intOrNull ?: return null
    val blue = channels.getOrNull(2)?.jsonPrimitive?.intOrNull ?: return null
    val alpha = channels.getOrNull(3)?.jsonPrimitive?.doubleOrNull?.toFloat() ?: 1f
    return RGBAColor(red, green, blue, alpha)
}

fun extractColor(geoJson: JsonObject, default: RGBAColor): RGBAColor = readColor(geoJson, "color") ?: default

fun extractFillColor(geoJson: JsonObject, default: RGBAColor): RGBAColor = readColor(geoJson, "fill_color") ?: default

fun extractStyle(geoJson: JsonObject, default: LineStyle): LineStyle =
    geoJson.properties?.get("style")?.jsonPrimitive?.content
        ?.let { value -> LineStyle.entries.firstOrNull { it.geoJsonString.equals(value, ignoreCase = true) } }
        ?: default

fun extractWeight(geoJson: JsonObject, default: LineWeight): LineWeight =
    geoJson.properties?.get("weight")?.jsonPrimitive?.content
        ?.let { value -> LineWeight.entries.firstOrNull { it.geoJsonString.equals(value, ignoreCase = true) } }
        ?: default

/** The waypoint's position; a feature without a readable point gives 0,0. */
fun getONXPointFromWaypointGeoJson(geoJson: JsonObject): ONXPoint =
    geoJson.coordinates?.toPoint() ?: ONXPoint(0.0, 0.0)

/** The "icon" property, or "Location" (the stored default) when absent. */
fun getIconFromGeoJson(geoJson: JsonObject): String =
    geoJson.properties?.get("icon")?.jsonPrimitive?.content ?: "Location"

fun getRadiusFromGeoJson(geoJson: JsonObject): WindRadius? =
    ((geoJson.properties?.get("range_radius") as? JsonObject)?.get("distance"))?.jsonPrimitive?.doubleOrNull
        ?.let { WindRadius(it) }

/**
 * The "wind" property. Its "optimal" list may hold each range as one object with "start" and
 * "end" or, as the creator writes it, as two objects ({"end"} then {"start"}); both are paired up.
 */
fun getWindSettingsFromGeoJson(geoJson: JsonObject): WindSettings? {
    val wind = geoJson.properties?.get("wind") as? JsonObject ?: return null
    val type = wind["type"]?.jsonPrimitive?.content
        ?.let { value -> WindSettings.WindType.entries.firstOrNull { it.name.equals(value, ignoreCase = true) } }
    val ranges = mutableListOf<WindSettings.WindRange>()
    var start: Int? = null
    var end: Int? = null
    (wind["optimal"] as? JsonArray)?.forEach { element ->
        val part = element as? JsonObject ?: return@forEach
        part["start"]?.jsonPrimitive?.intOrNull?.let { start = it }
        part["end"]?.jsonPrimitive?.intOrNull?.let { end = it }
        val s = start
        val e = end
        if (s != null && e != null) {
            ranges.add(WindSettings.WindRange(s, e))
            start = null
            end = null
        }
    }
    return WindSettings(
        type = type,
        optimal = ranges,
        isVisible = wind["isVisible"]?.jsonPrimitive?.booleanOrNull ?: false,
    )
}
