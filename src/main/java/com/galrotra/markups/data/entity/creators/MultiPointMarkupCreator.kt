package com.galrotra.markups.data.entity.creators

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXPoint
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Builds the GeoJSON Feature a line-like or polygon markup stores its shape and styling in. */
abstract class MultiPointMarkupCreator {

    /**
     * A Feature of geometry [type] ("LineString" or "Polygon"; a polygon's ring is closed here) with
     * color, fill_color (when given), style and weight properties. Sketched lines and areas
     * ([isLineOrArea]) carry no altitude, so their positions are written in 2D.
     */
    fun generateGeoJson(
        points: List<ONXPoint>,
        type: String,
        isLineOrArea: Boolean,
        weight: LineWeight,
        lineStyle: LineStyle,
        fillColor: RGBAColor?,
        lineColor: RGBAColor,
    ): JsonObject {
        val positions = JsonArray().apply {
            points.forEach { add(if (isLineOrArea) GeoJsonizer.to2DGeoJsonArray(it) else GeoJsonizer.to3DGeoJsonArray(it)) }
        }
        val coordinates = if (type == "Polygon") {
            positions.takeIf { it.size() > 0 }?.let { ring -> ring.add(ring[0].deepCopy()) }
            JsonArray().apply { add(positions) }
        } else {
            positions
        }
        return JsonObject().apply {
            addProperty("type", "Feature")
            add("geometry", JsonObject().apply {
                addProperty("type", type)
                add("coordinates", coordinates)
            })
            add("properties", JsonObject().apply {
                add("color", GeoJsonizer.toGeoJsonColorArray(lineColor))
                fillColor?.let { add("fill_color", GeoJsonizer.toGeoJsonColorArray(it)) }
                addProperty("style", lineStyle.geoJsonString)
                addProperty("weight", weight.geoJsonString)
            })
        }
    }
}
