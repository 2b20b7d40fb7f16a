/*
 * Produces the GeoJSON features for a track being sketched, taking its points from a point handler
 * that start seeds and stop releases. The style fields set in start decide the color, style and
 * weight of each line. Without trimming data, or with fewer than three points, the result is one
 * line in the line color. With trimming data it is three stacked lines plus two markers.
 */
package com.galrotra.galrotra.map.mapbox

import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ScrubbingData
import com.galrotra.markups.data.entity.Track
import com.galrotra.galrotra.map.mapbox.plugins.MapboxSketcherPointHandler

class MapboxTrackSketcher {

    private val pointHandler = MapboxSketcherPointHandler()

    var lineColor: RGBAColor? = null
    var lineStyle: String? = null
    var lineWeight: String? = null
    var trimmingData: ScrubbingData? = null
    /**
     * Set only by start and kept by stop; the trimmed branch ignores it and always requests an
     * outline.
     */
    private var showOutline: Boolean = false

    private val discardColor: RGBAColor = RGBAColor.GRAY

    /**
     * Invoked only on the untrimmed path, with the current points.
     */
    var pointsChangedListener: ((List<ONXPoint>) -> Unit)? = null

    val currentPoints: List<ONXPoint>
        get() = pointHandler.currentPoints

    fun getTrackSketchFeature(): FeatureCollection {
        val points: List<ONXPoint> = currentPoints

        // If no trimming data or insufficient points, show full track in line color
        if (trimmingData == null || points.size < 3) {
            pointsChangedListener?.invoke(points)

            return FeatureCollection.fromFeature(
                Track.convertPropertiesToFeature(points, lineColor, lineStyle, lineWeight).apply {
                    addProperty("drawLine", JsonPrimitive(true))
                    addProperty("showOutline", JsonPrimitive(showOutline))
                }
            )
        }

        // --- Trimming Logic ---
        val startIdx = trimmingData?.trimStart?.takeIf { it >= 0 && it <= points.lastIndex } ?: 0
        // Out-of-range trim values fall back to the track ends: with 10 points, trimStart 12 gives
        // 0, and trimEnd 3 with startIdx 5 gives 9.
        val endIdx = trimmingData?.trimEnd?.takeIf { it >= 0 && it >= startIdx && it <= points.lastIndex } ?: points.lastIndex

        // Both sublists begin at index 0: with trimStart 2 and trimEnd 7, this holds points 0–2
        // and endDiscard holds points 0–7.
        val startDiscard = points.subList(0, startIdx + 1)
        // When startIdx is 0 the sublist has one point, so that point is doubled to give the line
        // two coordinates.
        val finalStartDiscard = if (startDiscard.size == 1) startDiscard + startDiscard.first() else startDiscard

        val endDiscard = points.subList(0, endIdx + 1)

        // The three lines are listed in this order: the whole track in gray, the prefix through
        // endIdx in the line color, and the prefix through startIdx in gray.
        val featureStartDiscard = Track.convertPropertiesToFeature(
            points.subList(0, points.size),
            discardColor,
            lineStyle,
            lineWeight
        ).apply {
            addProperty("drawLine", JsonPrimitive(true))
            addProperty("showOutline", JsonPrimitive(true))
        }
        val featureDraw = Track.convertPropertiesToFeature(
            endDiscard,
            lineColor,
            lineStyle,
            lineWeight
        ).apply {
            addProperty("drawLine", JsonPrimitive(true))
            addProperty("showOutline", JsonPrimitive(true))
        }
        val featureEndDiscard = Track.convertPropertiesToFeature(
            finalStartDiscard,
            discardColor,
            lineStyle,
            lineWeight
        ).apply {
            addProperty("drawLine", JsonPrimitive(true))
            addProperty("showOutline", JsonPrimitive(true))
        }

        // Start marker
        val startPoint = points[startIdx]
        // The radius is 7.5 more than the numeric value of the parsed line weight.
        val startMarker = Feature.fromGeometry(Point.fromLngLat(startPoint.longitude, startPoint.latitude)).apply {
            addProperty("point", JsonPrimitive("trimStartPoint"))
            addProperty("radius", JsonPrimitive(LineWeight.fromString(lineWeight).value + 7.5))
        }
        // End marker
        val endPoint = points[endIdx]
        val endMarker = Feature.fromGeometry(Point.fromLngLat(endPoint.longitude, endPoint.latitude)).apply {
            addProperty("point", JsonPrimitive("trimEndPoint"))
            addProperty("radius", JsonPrimitive(LineWeight.fromString(lineWeight).value + 7.5))
        }
        return FeatureCollection.fromFeatures(listOf(featureStartDiscard, featureDraw, featureEndDiscard, startMarker, endMarker))
    }
    /**
     * Stores the style and trimming values, replacing any earlier ones, before the coordinates go
     * to the point handler.
     */
    fun start(
        coords: List<ONXPoint>,
        showOutline: Boolean,
        lineColor: RGBAColor,
        lineStyle: String,
        lineWeight: String,
        trimmingData: ScrubbingData? = null
    ) {
        this.showOutline = showOutline
        this.lineColor = lineColor
        this.lineStyle = lineStyle
        this.lineWeight = lineWeight
        this.trimmingData = trimmingData

        this.pointHandler.start(coords)
    }
    /**
     * After this, a getTrackSketchFeature call takes the untrimmed path with null style values.
     */
    fun stop() {
        lineColor = null
        lineStyle = null
        lineWeight = null
        trimmingData = null

        this.pointHandler.stop()
    }
}
