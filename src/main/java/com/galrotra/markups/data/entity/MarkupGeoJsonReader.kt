package com.galrotra.markups.data.entity

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXPoint
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Reads the styling and coordinates back out of a markup's GeoJSON Feature. The companions of the
 * multi-point markups extend it, so `Line.extractColor(geoJson)` and the like work.
 */
open class MarkupGeoJsonReader {

    /** properties.color as [r, g, b, alpha 0..1]; [default] when absent or malformed. */
    fun extractColor(geoJson: JsonObject, default: RGBAColor = MultiPointMarkup.DEFAULT_COLOR): RGBAColor =
        readColor(geoJson, "color") ?: default

    fun extractFillColor(geoJson: JsonObject, default: RGBAColor = MultiPointMarkup.DEFAULT_FILL_COLOR): RGBAColor =
        readColor(geoJson, "fill_color") ?: default

    fun extractStyle(geoJson: JsonObject): LineStyle = LineStyle.fromString(readString(geoJson, "style"))

    fun extractWeight(geoJson: JsonObject): LineWeight = LineWeight.fromString(readString(geoJson, "weight"))

    /**
     * The points of a LineString, or of a Polygon's outer ring without its closing point; a Point
     * gives one point. Anything else, or a Feature without geometry, gives an empty list.
     */
    fun generateCoordsFromGeoJson(geoJson: JsonObject): List<ONXPoint> {
        val geometry = geoJson.getAsJsonObjectOrNull("geometry") ?: return emptyList()
        val coordinates = geometry.get("coordinates")?.takeIf { it.isJsonArray }?.asJsonArray ?: return emptyList()
        return when (geometry.get("type")?.asString) {
            "Point" -> listOf(GeoJsonizer.buildPoint(coordinates))
            "LineString" -> coordinates.toPoints()
            "Polygon" -> {
                val ring = coordinates.firstOrNull()?.asJsonArray?.toPoints().orEmpty()
                if (ring.size > 1 && ring.first() == ring.last()) ring.dropLast(1) else ring
            }
            else -> emptyList()
        }
    }

    protected fun JsonArray.toPoints(): List<ONXPoint> = map { GeoJsonizer.buildPoint(it.asJsonArray) }

    private fun readString(geoJson: JsonObject, key: String): String? =
        geoJson.getAsJsonObjectOrNull("properties")?.get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun readColor(geoJson: JsonObject, key: String): RGBAColor? {
        val array = geoJson.getAsJsonObjectOrNull("properties")?.get(key)
            ?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
        if (array.size() < 3) return null
        return try {
            val alpha = if (array.size() > 3) array[3].asFloat else 1f
            RGBAColor(array[0].asInt, array[1].asInt, array[2].asInt, alpha)
        } catch (e: RuntimeException) {
            null
        }
    }

    protected fun JsonObject.getAsJsonObjectOrNull(key: String): JsonObject? =
        get(key)?.takeIf { it.isJsonObject }?.asJsonObject
}
