/*
 * Keeps the points of a line being sketched and turns them into a GeoJSON FeatureCollection for
 * display. MbSketcherPointHandler owns the point list, while this class holds the line styling and
 * the listeners. A sketch runs as start, then onSingleTap for each new point, then stopSketching.
 * Each tap returns a fresh collection, and building that collection also reports the points and
 * the total distance to the listeners.
 */
package com.galrotra.galrotra.map.mapbox.plugins

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.data.dtos.distance.getSmartDistanceString
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.calculateDistance
import com.galrotra.geometry.toPointGeoJson

class MbLineSketcher(
    private val getUnitSystem: () -> UnitSystem,
    private val supportsYards: Boolean
) {
    private val pointHandler = MbSketcherPointHandler()
    /**
     * Set only by start and never cleared by stopSketching, so it keeps its value until the next
     * start.
     */
    private var showOutline = false
    var lineColor: RGBAColor? = null
    var lineStyle: String? = null
    var lineWeight: String? = null

    /**
     * Called with the distance of the whole line each time currentGeoJson is read.
     */
    var distanceChangeListener: ((meters: Distance) -> Unit)? = null
    var pointsChangedListener: ((List<ONXPoint>) -> Unit)? = null

    val currentPoints: List<ONXPoint>
        get() = pointHandler.currentPoints

    /**
     * Reading this property has side effects: it invokes pointsChangedListener and then
     * distanceChangeListener before it builds the JSON.
     */
    val currentGeoJson: JsonObject
        get() {
            pointHandler.currentPoints.let {
                pointsChangedListener?.invoke(it)
            }
            updateMeasurements()

            return JsonObject().apply {
                addProperty("type", "FeatureCollection")
                val coordGroupsJsonArray = JsonArray()

                // With no points the result is a FeatureCollection with an empty features array.
                if (currentPoints.isEmpty()) {
                    add("features", coordGroupsJsonArray)
                    return this
                }
                // A single point becomes one Point feature, with no line and no distance label.
                if (currentPoints.size == 1) {
                    coordGroupsJsonArray.add(currentPoints[0].toPointGeoJson())
                    add("features", coordGroupsJsonArray)
                    return this
                }
                val multiLineStringCoordsJsonArray = JsonArray()

                // Every point is appended to the full-line coordinates. Each pair of neighbours
                // also gets its own two-point segment feature. For points A, B, C this makes
                // segments A-B and B-C plus one full line, three features in all.
                currentPoints.forEachIndexed { index, coord ->
                    multiLineStringCoordsJsonArray.add(JsonArray().apply {
                        add(coord.longitude)
                        add(coord.latitude)
                    })
                    if (index < currentPoints.lastIndex) {
                        // The distance of just this pair, in the unit system read at this moment.
                        // It is turned into a label string below.
                        calculateDistance(listOf(coord, currentPoints[index + 1]), getUnitSystem()).also { distanceStr ->
                            coordGroupsJsonArray.add(
                                JsonObject().apply {
                                    addProperty("type", "Feature")
                                    add("geometry", JsonObject().apply {
                                        addProperty("type", "LineString")
                                        add("coordinates", JsonArray()
                                            .apply {
                                                add(JsonArray().apply {
                                                    add(coord.longitude)
                                                    add(coord.latitude)
                                                })
                                                add(JsonArray().apply {
                                                    add(currentPoints[index + 1].longitude)
                                                    add(currentPoints[index + 1].latitude)
                                                })
                                            }
                                        )
                                    })

                                    val smartDistance = distanceStr.getSmartDistanceString(supportsYards)
                                    add("properties", JsonObject().apply {
                                        // Segment features carry drawLine false and a label. The
                                        // full line carries true, which tells the two kinds apart.
                                        add("drawLine", JsonPrimitive(false))
                                        add("label", JsonPrimitive(smartDistance))
                                    })
                                }
                            )
                        }
                    }
                }
                // The full line is added after all segment features, so it is always the last
                // feature.
                coordGroupsJsonArray.add(
                    JsonObject().apply {
                        addProperty("type", "Feature")
                        add("geometry", JsonObject().apply {
                            addProperty("type", "LineString")
                            add("coordinates", multiLineStringCoordsJsonArray)
                        })
                        add("properties", JsonObject().apply {
                            add("drawLine", JsonPrimitive(true))
                            add("showOutline", JsonPrimitive(showOutline))
                            // Color, style and weight are left out of the properties when they are
                            // null, for example after stopSketching.
                            getCurrentColor()?.let {
                                add("color", it)
                            }
                            getCurrentStyle()?.let {
                                add("style", JsonPrimitive(it))
                            }
                            getCurrentWeight()?.let {
                                add("weight", JsonPrimitive(it))
                            }
                        })
                    }
                )

                add("features", coordGroupsJsonArray)
            }
        }

    /**
     * Turns lineColor into a GeoJSON color array through GeoJsonizer. Returns null when no color
     * is set.
     */
    fun getCurrentColor(): JsonArray? {
        return with(GeoJsonizer) { lineColor?.toGeoJsonColorArray() }
    }

    fun getCurrentStyle(): String? {
        return lineStyle
    }

    fun getCurrentWeight(): String? {
        return lineWeight
    }

    /**
     * Replaces all styling fields and seeds the handler with the given coordinates. Any earlier
     * styling is overwritten.
     */
    fun start(
        coords: List<ONXPoint>,
        showOutline: Boolean,
        lineColor: RGBAColor?,
        lineStyle: String?,
        lineWeight: String?
    ) {
        this.showOutline = showOutline
        this.lineColor = lineColor
        this.lineStyle = lineStyle
        this.lineWeight = lineWeight
        pointHandler.start(coords)
    }

    /**
     * Clears color, style and weight but leaves showOutline and both listeners in place.
     */
    fun stopSketching() {
        resetLineStyles()
        pointHandler.stop()
    }

    private fun resetLineStyles() {
        lineColor = null
        lineStyle = null
        lineWeight = null
    }

    /**
     * Adds the tapped point and returns the updated GeoJSON.
     */
    fun onSingleTap(point: ONXPoint): JsonObject {
        pointHandler.add(point)
        // Returning the getter means both listeners fire on every tap.
        return currentGeoJson
    }

    /**
     * Removes the last point of the sketch.
     */
    fun removeLastPoint(): Boolean {
        // Unlike onSingleTap, this neither rebuilds the GeoJSON nor notifies the listeners.
        return pointHandler.removeLastPoint()
    }

    fun getDistance(): Distance {
        // The distance along the whole polyline through every current point, not a straight line
        // from first to last.
        return calculateDistance(currentPoints, getUnitSystem())
    }

    private fun updateMeasurements(): Unit? {
        // Returns null when no listener is set, and Unit otherwise.
        return distanceChangeListener?.invoke(getDistance())
    }
}
