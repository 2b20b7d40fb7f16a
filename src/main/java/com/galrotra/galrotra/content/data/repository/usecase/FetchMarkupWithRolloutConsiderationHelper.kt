package com.galrotra.galrotra.content.data.repository.usecase

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mapbox.geojson.Point
import com.galrotra.galrotra.map.mapboxnext.featuresource.datasource.GeometrySource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads a markup's geometry through the [geometrySource] in use (its stored GeoJSON geometry) as the map's points.
 */
class FetchMarkupWithRolloutConsiderationHelper @Inject constructor(
    val geometrySource: GeometrySource<JsonObject>,
) {
    /**
     * The markup's positions in order, whatever its geometry type: a waypoint's one point, a line's or an area's
     * vertices (each ring in turn); none when the geometry has no coordinates.
     */
    suspend fun fetchAnyMarkupsGeometryByUUID(markupUUID: String): List<Point> = withContext(Dispatchers.IO) {
        val points = mutableListOf<Point>()
        geometrySource(markupUUID).get("coordinates")?.let { addPositions(it, points) }
        points
    }

    /** A position is an array of numbers [longitude, latitude, ...]; any other array holds positions or arrays of them. */
    private fun addPositions(element: JsonElement, points: MutableList<Point>) {
        if (!element.isJsonArray) return
        val array: JsonArray = element.asJsonArray
        if (array.size() >= 2 && array[0].isJsonPrimitive) {
            points.add(Point.fromLngLat(array[0].asDouble, array[1].asDouble))
        } else {
            array.forEach { addPositions(it, points) }
        }
    }
}
