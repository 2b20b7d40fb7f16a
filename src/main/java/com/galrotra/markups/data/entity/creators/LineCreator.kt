/*
 * Builds a line markup's GeoJSON Feature from points plus colour, style and weight that callers
 * have already turned into JSON elements, which go into properties as given; the shared
 * generateGeoJson comes from MultiPointMarkupCreator.
 */
package com.galrotra.markups.data.entity.creators

import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.geometry.ONXPoint
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/** GeoJSON for lines: a LineString with its styling already in GeoJSON form. */
object LineCreator : MultiPointMarkupCreator() {

    fun generateLineGeoJson(
        points: List<ONXPoint>,
        color: JsonArray,
        style: JsonPrimitive,
        weight: JsonPrimitive,
    ): JsonObject = JsonObject().apply {
        addProperty("type", "Feature")
        add("geometry", JsonObject().apply {
            addProperty("type", "LineString")
            // Positions here are always 3D, whereas generateGeoJson writes 2D when isLineOrArea is
            // set.
            add("coordinates", JsonArray().apply { points.forEach { add(GeoJsonizer.to3DGeoJsonArray(it)) } })
        })
        add("properties", JsonObject().apply {
            add("color", color)
            add("style", style)
            add("weight", weight)
        })
    }
}
