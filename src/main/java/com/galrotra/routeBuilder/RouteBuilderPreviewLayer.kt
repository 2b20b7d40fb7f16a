/*
 * Draws the route builder preview from one GeoJSON source feeding a line layer and a circle layer,
 * both placed below the waypoint layer. setupLayer must run on a loaded style before updateLayer
 * can draw anything. updateLayer stores each update even without a style, and
 * routeBuilderFeaturePick hit-tests taps in screen pixels against that stored update. tearDown
 * removes both layers before the source they read from.
 */
package com.galrotra.routeBuilder

import com.galrotra.common.utils.style.LineStyle
import com.galrotra.galrotra.map.mapbox.MbMarkupStyleProperties
import com.galrotra.galrotra.map.plugins.route.RouteBuilderPreviewUpdate
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toPoint
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.routing.routebuilder.RouteLayerPick
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import kotlin.math.hypot

/**
 * The route being built, drawn on the Mapbox map: its line (the route's geometry once there is one, else the
 * user's points joined) and the user's points; a tap is picked against them in screen pixels.
 */
class RouteBuilderPreviewLayer(private val mapView: ONXMapboxView) {

    /**
     * This is the last update given to updateLayer, so picks match what was last drawn. tearDown
     * resets it to an empty update.
     */
    private var shown = RouteBuilderPreviewUpdate()

    fun setupLayer() {
        mapView.style?.apply {
            // Each add is guarded by an existence check, so calling setupLayer again on the same
            // style adds nothing twice.
            if (!styleSourceExists(SOURCE_ID)) addSource(GeoJsonSource.createEmpty(SOURCE_ID).build())
            if (!styleLayerExists(LINE_LAYER_ID)) addLayerBelow(LineLayer(LINE_LAYER_ID, SOURCE_ID), MapLayerFold.WAYPOINT.layerId)
            if (!styleLayerExists(POINT_LAYER_ID)) {
                // Inserted below the waypoint layer after the line was, so the circles sit between
                // the line and the waypoints and draw on top of the line.
                addLayerBelow(CircleLayer(POINT_LAYER_ID, SOURCE_ID).circleRadius(POINT_RADIUS), MapLayerFold.WAYPOINT.layerId)
            }
        }
    }

    fun tearDown() {
        shown = RouteBuilderPreviewUpdate()
        mapView.style?.apply {
            removeStyleLayer(POINT_LAYER_ID)
            removeStyleLayer(LINE_LAYER_ID)
            removeStyleSource(SOURCE_ID)
        }
    }

    fun updateLayer(update: RouteBuilderPreviewUpdate) {
        shown = update
        // The update is stored before this check, so picks still see it when no style is loaded.
        val style = mapView.style ?: return
        style.getLayerAs<LineLayer>(LINE_LAYER_ID)?.let { line ->
            line.lineColor(update.routeColor.toAndroidColor()).lineWidth(update.routeWeight.value)
            with(MbMarkupStyleProperties) {
                when (update.routeStyle) {
                    // A dash array of [1, 0] draws an unbroken line and replaces any pattern left
                    // by an earlier DASH or DOT update.
                    LineStyle.SOLID -> line.lineDasharray(listOf(1.0, .0))
                    LineStyle.DASH -> dashedLineProperties(line)
                    LineStyle.DOT -> dottedLineProperties(line)
                }
            }
        }
        // The source gets one feature per user point carrying its index and selected flag. Next
        // comes the optional insert/add point with no properties. Last comes the line, but only
        // when it has at least two coordinates.
        val features = update.userPlacePoints.mapIndexed { index, point ->
            Feature.fromGeometry(point.toPoint()).apply {
                addNumberProperty(INDEX, index)
                addBooleanProperty(SELECTED, index == update.selectedPointIndex)
            }
        } + listOfNotNull(update.insertOrAddPoint?.let { Feature.fromGeometry(it.toPoint()) }) +
            listOfNotNull(lineCoordinates(update).takeIf { it.size > 1 }?.let { Feature.fromGeometry(LineString.fromLngLats(it)) })
        style.getSourceAs<GeoJsonSource>(SOURCE_ID)?.featureCollection(FeatureCollection.fromFeatures(features))
    }

    /**
     * What a tap at [point] hits: one of the user's points (within the point's radius), else the line (the
     * index of the point the hit leg leads to), else the map.
     */
    fun routeBuilderFeaturePick(point: ONXPoint): List<RouteLayerPick> {
        val map = mapView.mapboxMap
        val tap = map.pixelForCoordinate(point.toPoint())
        val points = shown.userPlacePoints
        // The nearest user point in pixels is accepted only within TOUCH_RADIUS. A point hit
        // therefore wins over a line hit.
        points.indices.minByOrNull { distance(tap, map.pixelForCoordinate(points[it].toPoint())) }
            ?.takeIf { distance(tap, map.pixelForCoordinate(points[it].toPoint())) <= TOUCH_RADIUS }
            ?.let { return listOf(RouteLayerPick.ExistingPointPick(points[it], it)) }
        if (shown.drawMiddlePoints && points.size > 1) {
            val pixels = points.map { map.pixelForCoordinate(it.toPoint()) }
            val line = lineCoordinates(shown).map { map.pixelForCoordinate(it) }
            // The first line segment that passes within TOUCH_RADIUS of the tap is the one that
            // counts.
            line.zipWithNext().indexOfFirst { (a, b) -> segmentDistance(tap, a, b) <= TOUCH_RADIUS }
                .takeIf { it >= 0 }?.let { return listOf(RouteLayerPick.LinePick(point, legIndex(line, pixels, it))) }
        }
        return listOf(RouteLayerPick.NewPointPick(point))
    }

    /**
     * The route's encoded geometry is decoded at precision 5 when it is present and non-empty.
     */
    private fun lineCoordinates(update: RouteBuilderPreviewUpdate): List<Point> =
        update.route?.geometry?.takeIf { it.isNotEmpty() }?.let { LineString.fromPolyline(it, 5).coordinates() }
            ?: update.userPlacePoints.map { it.toPoint() }

    private fun distance(a: ScreenCoordinate, b: ScreenCoordinate) = hypot(a.x - b.x, a.y - b.y)

    /**
     * Maps a segment of the drawn line to its leg. Each user point from the second on is matched
     * to its nearest line vertex at or after the previous match. Example: with 10 vertices and
     * points matched to vertices 0, 4 and 9, segment 5 gives 4 (not past 5) and then 9, so the
     * result is leg 2.
     */
    private fun legIndex(line: List<ScreenCoordinate>, pixels: List<ScreenCoordinate>, segment: Int): Int {
        var from = 0
        for (k in 1 until pixels.size) {
            // When from has reached the end of line the range is empty, and from is kept as it
            // was.
            from = (from until line.size).minByOrNull { distance(line[it], pixels[k]) } ?: from
            if (from > segment) return k
        }
        return pixels.lastIndex
    }

    private fun segmentDistance(p: ScreenCoordinate, a: ScreenCoordinate, b: ScreenCoordinate): Double {
        val dx = b.x - a.x
        val dy = b.y - a.y
        val length2 = dx * dx + dy * dy
        // Projects p onto the segment, with t clamped to [0, 1] so the nearest point stays between
        // a and b. A zero-length segment reduces to the distance to a. Example: a=(0,0), b=(10,0),
        // p=(5,3) gives t=0.5 and a distance of 3, and p=(15,0) clamps t to 1 and gives 5.
        val t = if (length2 == 0.0) 0.0 else (((p.x - a.x) * dx + (p.y - a.y) * dy) / length2).coerceIn(0.0, 1.0)
        return hypot(p.x - (a.x + t * dx), p.y - (a.y + t * dy))
    }

    private companion object {
        /**
         * These ids tie setupLayer, updateLayer and tearDown to the same source and layers.
         */
        const val SOURCE_ID = "route-builder-preview"
        const val LINE_LAYER_ID = "route-builder-preview-line"
        const val POINT_LAYER_ID = "route-builder-preview-points"
        /**
         * Property names written on each user point feature by updateLayer.
         */
        const val INDEX = "index"
        const val SELECTED = "selected"
        const val POINT_RADIUS = 8.0
        /**
         * Both radii are in screen pixels. TOUCH_RADIUS bounds both point picks and line picks.
         */
        const val TOUCH_RADIUS = 24.0
    }
}
