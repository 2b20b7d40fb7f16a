/*
 * Draws turn-by-turn navigation routes and their waypoint markers on a Mapbox map view.
 * loadTBTLayers registers the images, GeoJSON sources and layers on the style once and then
 * completes a deferred. updateNavigationRoute and updateNavigationPathMarkers both suspend on that
 * deferred, so calls made before loading finishes wait instead of finding no sources. Route
 * polylines are decoded on an IO coroutine and written to the style on the main dispatcher, and
 * each new route update cancels the job of the one before. Debug sources and layers, which colour
 * waypoints and maneuver locations, are added and filled only when debugLayer is true.
 */
package com.galrotra.galrotra.navigation.routing.common

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.core.log.Log
import com.galrotra.geometry.utils.toPoint
import com.galrotra.map.NavigationPathPoints
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.offroute.domain.model.OffrouteStep
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.plugins.NavigationPlugin
import com.galrotra.galrotra.utils.containsAny
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements NavigationPlugin on top of ONXMapboxView, which supplies the style, the resources and
 * theme for images and colours, and the coroutine scope for route jobs.
 */
class MbNavigationPlugin(
    internal val mapView: ONXMapboxView) : NavigationPlugin {

    /**
     * Sources are built empty and kept as fields so the same instances can be added to the style
     * in loadTBTLayers; later updates mostly look them up again by ID through mapView.style.
     */
    private val source: GeoJsonSource = GeoJsonSource.createEmpty(SOURCE_ID_PATH).build()
    private val debugSource: GeoJsonSource = GeoJsonSource.createEmpty(SOURCE_ID_PATH_DEBUG).build()
    private val markerSource: GeoJsonSource = GeoJsonSource.createEmpty(SOURCE_ID_PATH_MARKERS).build()
    private val endpointSource: GeoJsonSource = GeoJsonSource.createEmpty(SOURCE_ID_PATH_ENDPOINT).build()
    private val debugPointsSource: GeoJsonSource = GeoJsonSource.createEmpty(SOURCE_ID_DEBUG_POINTS).build()

    /**
     * Constant flag that gates every debug source, layer, style setting and update in this class.
     */
    internal val debugLayer = false
    /**
     * Completed at the end of loadTBTLayers; the update methods await it, so their first call
     * blocks until every source and layer exists.
     */
    private val initializationComplete: CompletableDeferred<Unit> = CompletableDeferred()
    /**
     * The last launched route job, kept so the next call can cancel it before it writes
     * out-of-date features.
     */
    private var routeJob: Job? = null

    companion object {
        /**
         * LAYER_ID_PATH and SOURCE_ID_PATH share a string, but layers and sources are looked up
         * through separate calls, so the two IDs do not clash.
         */
        const val LAYER_ID_PATH = "navigation_path"
        const val LAYER_ID_PATH_OUTLINE = "navigation_path_outline"
        const val LAYER_ID_PATH_MARKERS = "navigation_path_markers"
        const val LAYER_ID_PATH_ENDPOINT = "navigation_path_endpoints"
        const val LAYER_ID_PATH_DEBUG = "navigation_path_debug"
        const val LAYER_ID_DEBUG_POINTS = "navigation_path_debug_points"
        const val SOURCE_ID_PATH = "navigation_path"
        const val SOURCE_ID_PATH_MARKERS = "navigation_path:markers"
        const val SOURCE_ID_PATH_ENDPOINT = "navigation_path:endpoint"
        const val SOURCE_ID_PATH_DEBUG = "navigation_path:debug"
        const val SOURCE_ID_DEBUG_POINTS = "navigation_path:debug_points"
        /**
         * These two are feature property keys that the marker layer reads per feature through
         * Expression.get; they are not image IDs.
         */
        const val ROUTE_MARKER_ICON_SIZE = "route:markerIconSize"
        const val ROUTE_MARKER_IMAGE = "route:markerImage"
        /**
         * Image IDs registered in loadImages; the lettered marker images get IDs from
         * routePointImageId.
         */
        const val IMAGE_ROUTE_END = "route:end"
        const val IMAGE_ARRIVE = "route:arrive"
        const val DEBUG_PATH_WIDTH = 10.0
        const val DEBUG_TYPE_IDENTIFIER = "debugMarkerType"
        const val DEBUG_TYPE_WAYPOINT = "waypoint"
        const val DEBUG_TYPE_LOCATION = "location"
        const val DEBUG_TYPE_BOTH = "both"
        const val DEBUG_POINT_RADIUS = 3.0
        const val DEBUG_POINT_CASING = 1.0
        /**
         * Icon scale factors: 0.7 for the single arrive marker, 1.0 for each lettered marker.
         */
        const val ROUTE_MARKER_SIZE_ROUND = 0.7
        const val ROUTE_MARKER_SIZE_LETTER = 1.0
    }

    override fun onAddToMap() {
        super.onAddToMap()
    }

    /**
     * Every lookup is guarded with ?.let, so any layer missing from the style is skipped without
     * error; this only has effect when called after the layers are added.
     */
    private fun styleLayers(style: Style) {
        style.getLayerAs<LineLayer>(LAYER_ID_PATH)?.let {
            it.lineCap(LineCap.ROUND).lineColor("#00B0FF").lineWidth(LineWeight.THICK.value)
                .lineJoin(LineJoin.ROUND)
        }
        style.getLayerAs<LineLayer>(LAYER_ID_PATH_OUTLINE)?.let {
            it.lineCap(LineCap.ROUND).lineColor("#1967D2").lineWidth(LineWeight.EXTRA_THICK.value)
                .lineJoin(LineJoin.ROUND)
        }
        style.getLayerAs<SymbolLayer>(LAYER_ID_PATH_MARKERS)?.let {
            // Image and size come from each feature's own properties, so one layer can draw both
            // the arrive icon and the lettered icons at different scales.
            it.iconImage(Expression.get(ROUTE_MARKER_IMAGE)).iconAnchor(IconAnchor.CENTER)
                .iconSize(Expression.get(ROUTE_MARKER_ICON_SIZE))
                .iconIgnorePlacement(true)
                .iconAllowOverlap(true)
        }
        style.getLayerAs<SymbolLayer>(LAYER_ID_PATH_ENDPOINT)?.let {
            // The endpoint icon is anchored at its bottom, so its lower edge sits on the
            // coordinate rather than its centre.
            it.iconImage(IMAGE_ROUTE_END).iconAnchor(IconAnchor.BOTTOM)
                .iconIgnorePlacement(true)
                .iconAllowOverlap(true)
        }
        style.getLayerAs<LineLayer>(LAYER_ID_PATH_DEBUG)?.let {
            it.lineWidth(DEBUG_PATH_WIDTH).lineColor(ResourcesCompat.getColor(mapView.resources, R.color.base_red, mapView.context.theme))
        }
        if (debugLayer) {
            style.getLayerAs<LineLayer>(LAYER_ID_PATH_DEBUG)?.let {
                it.lineWidth(DEBUG_PATH_WIDTH).lineColor(ResourcesCompat.getColor(mapView.resources, R.color.base_red, mapView.context.theme))
            }
            style.getLayerAs<CircleLayer>(LAYER_ID_DEBUG_POINTS)?.let {
                // The match maps the debugMarkerType property to a colour: "waypoint" to pink,
                // "location" to purple, "both" to green, and any other value to the final black
                // fallback.
                it.circleColor(
                    Expression.match(
                        Expression.get(DEBUG_TYPE_IDENTIFIER),
                        Expression.literal(DEBUG_TYPE_WAYPOINT),
                        Expression.literal(RGBAColor.PINK.toMapboxLiteral()),
                        Expression.literal(DEBUG_TYPE_LOCATION),
                        Expression.literal(RGBAColor.PURPLE.toMapboxLiteral()),
                        Expression.literal(DEBUG_TYPE_BOTH),
                        Expression.literal(RGBAColor.GREEN.toMapboxLiteral()),
                        Expression.literal(RGBAColor.BLACK.toMapboxLiteral()),
                    )
                ).circleRadius(DEBUG_POINT_RADIUS).circleStrokeWidth(DEBUG_POINT_CASING)
                    .circleStrokeColor(RGBAColor.WHITE.toMapboxLiteral())
            }
        }
    }

    /**
     * The order matters: images go in before symbol layers use them, sources before the layers
     * that name them, and each layer after the layer it is placed relative to.
     */
    override suspend fun loadTBTLayers() {
        val style = mapView.safeStyleAsync()
        loadImages(style)
        style.addSource(source)
        style.addSource(markerSource)
        style.addSource(endpointSource)

        if (debugLayer) {
            style.addSource(debugSource)
            style.addSource(debugPointsSource)
        }

        // Placed below the location layer so the user's position is drawn over the route line.
        style.addLayerBelow(LineLayer(LAYER_ID_PATH, SOURCE_ID_PATH), MapLayerFold.LOCATION.layerId)

        // The outline is wider (EXTRA_THICK against THICK) and sits under the path, so it shows as
        // a border on both sides of the line.
        style.addLayerBelow(
            LineLayer(LAYER_ID_PATH_OUTLINE, SOURCE_ID_PATH), LAYER_ID_PATH
        )

        style.addLayerAbove(
            SymbolLayer(LAYER_ID_PATH_MARKERS, SOURCE_ID_PATH_MARKERS), LAYER_ID_PATH
        )

        // Stacking from bottom to top: outline, path, markers, then endpoint.
        style.addLayerAbove(
            SymbolLayer(LAYER_ID_PATH_ENDPOINT, SOURCE_ID_PATH_ENDPOINT), LAYER_ID_PATH_MARKERS
        )

        if (debugLayer) {
            style.addLayerAbove(
                LineLayer(LAYER_ID_PATH_DEBUG, SOURCE_ID_PATH_DEBUG), LAYER_ID_PATH
            )
            style.addLayerAbove(
                CircleLayer(LAYER_ID_DEBUG_POINTS, SOURCE_ID_DEBUG_POINTS), LAYER_ID_PATH_MARKERS
            )
        }

        // Styling runs only after all layers exist, because styleLayers skips any layer it cannot
        // find.
        styleLayers(style)

        // Completing last means waiting updates resume only once the layers are styled.
        initializationComplete.complete(Unit)
    }

    override suspend fun updateNavigationRoute(routes: List<OffrouteRoute>) {
        initializationComplete.await()
        // Cancelling before the empty check stops an older job from making the layers visible
        // again after hideRoute runs.
        routeJob?.cancel()
        // An empty list hides the layers and launches no job; the path source keeps whatever
        // features it held before.
        if (routes.isEmpty()) {
            hideRoute()
            return
        }

        // Polyline decoding runs on the IO dispatcher, away from the main thread.
        routeJob = mapView.viewScope.launch(Dispatchers.IO) {

            val features = ArrayList<Feature>()
            routes.forEach { route ->
                val geometry = LineString.fromPolyline(route.geometry, 5)
                val feature = Feature.fromGeometry(geometry)
                features.add(feature)
            }

            // Style changes switch back to the main dispatcher. The style is read again here and
            // guarded with ?., so nothing is written if the style is missing.
            withContext(Dispatchers.Main) {
                val style = mapView.style
                style?.getSourceAs<GeoJsonSource>(SOURCE_ID_PATH)?.featureCollection(FeatureCollection.fromFeatures(features))
                mapView.style?.getLayerAs<LineLayer>(LAYER_ID_PATH)?.visibility(Visibility.VISIBLE)
                mapView.style?.getLayerAs<LineLayer>(LAYER_ID_PATH_OUTLINE)?.visibility(Visibility.VISIBLE)
                mapView.style?.getLayerAs<SymbolLayer>(LAYER_ID_PATH_MARKERS)?.visibility(Visibility.VISIBLE)
                mapView.style?.getLayerAs<SymbolLayer>(LAYER_ID_PATH_ENDPOINT)?.visibility(Visibility.VISIBLE)

                if (debugLayer) {
                    updateDebugLayers(routes)
                }
            }
        }
    }

    /**
     * With exactly one path point, it gets the arrive image at 0.7 scale. Otherwise every point
     * gets the lettered image for its index at 1.0 scale; for example, three points use the
     * letters for indices 0, 1 and 2. The endpoint marker always comes from navigateToPoint.
     */
    override suspend fun updateNavigationPathMarkers(waypoints: NavigationPathPoints) {
        initializationComplete.await()
        val routeMarkers = ArrayList<Feature>()
        val pathEndPointMarker = Feature.fromGeometry(waypoints.navigateToPoint.toPoint())

        if (waypoints.pathPoints.size == 1) {
            val feature = Feature.fromGeometry(waypoints.pathPoints[0].toPoint())
            feature.addStringProperty(
                ROUTE_MARKER_IMAGE, IMAGE_ARRIVE
            )
            feature.addNumberProperty(ROUTE_MARKER_ICON_SIZE, ROUTE_MARKER_SIZE_ROUND)
            routeMarkers.add(feature)
        } else {
            waypoints.pathPoints.forEachIndexed { index, waypoint ->
                val letter = routePointLetter(index)
                val imageId = routePointImageId(letter)

                val feature = Feature.fromGeometry(waypoint.toPoint())
                feature.addStringProperty(
                    ROUTE_MARKER_IMAGE, imageId
                )
                feature.addNumberProperty(ROUTE_MARKER_ICON_SIZE, ROUTE_MARKER_SIZE_LETTER)
                routeMarkers.add(feature)
            }
        }

        // feature() replaces the whole endpoint source with this single point, and the markers
        // source is replaced in the same way, so earlier markers do not remain.
        mapView.style?.getSourceAs<GeoJsonSource>(SOURCE_ID_PATH_ENDPOINT)?.feature(pathEndPointMarker)
        mapView.style?.getSourceAs<GeoJsonSource>(SOURCE_ID_PATH_MARKERS)?.featureCollection(FeatureCollection.fromFeatures(routeMarkers))
    }

    /**
     * Only visibility changes here; source data stays in place, and updateNavigationRoute sets the
     * layers visible again when it next has routes.
     */
    private fun hideRoute() {
        mapView.style?.getLayerAs<LineLayer>(LAYER_ID_PATH)?.visibility(Visibility.NONE)
        mapView.style?.getLayerAs<LineLayer>(LAYER_ID_PATH_OUTLINE)?.visibility(Visibility.NONE)
        mapView.style?.getLayerAs<SymbolLayer>(LAYER_ID_PATH_MARKERS)?.visibility(Visibility.NONE)
        mapView.style?.getLayerAs<SymbolLayer>(LAYER_ID_PATH_ENDPOINT)?.visibility(Visibility.NONE)
        if (debugLayer) {
            mapView.style?.getLayerAs<LineLayer>(LAYER_ID_PATH_DEBUG)?.visibility(Visibility.NONE)
            mapView.style?.getLayerAs<CircleLayer>(LAYER_ID_DEBUG_POINTS)?.visibility(Visibility.NONE)
        }
    }

    /**
     * Each drawable is rasterised at its intrinsic size; if getDrawable returns null, that image
     * is not registered.
     */
    private fun loadImages(style: Style) {
        ResourcesCompat.getDrawable(mapView.resources, R.drawable.ic_tbt_destination_marker, mapView.context.theme)?.let { drawable ->
            style.addImage(
                IMAGE_ROUTE_END,
                drawable.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight),
            )
        }
        ResourcesCompat.getDrawable(mapView.resources, R.drawable.ic_tbt_route_end_marker, mapView.context.theme)?.let { drawable ->
            style.addImage(
                IMAGE_ARRIVE,
                drawable.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight),
            )
        }

        // Screen density is passed so the lettered bitmaps match the display's pixel scale.
        val density = mapView.resources.displayMetrics.density
        // One lettered marker image per letter of the alphabet
        for (i in 0 until 26) {
            val letter = routePointLetter(i)
            style.addImage(
                routePointImageId(letter),
                createRoutePointBitmap(letter = letter, density = density),
            )
        }
    }

    /**
     * Sorts points into three groups: leg waypoints, step maneuver locations, and points found in
     * both. A step with no maneuver location falls back to (0.0, 0.0).
     */
    private fun updateDebugLayers(routes: List<OffrouteRoute>) {
        mapView.style?.getLayerAs<CircleLayer>(LAYER_ID_DEBUG_POINTS)?.visibility(Visibility.VISIBLE)

        val waypointLocations = ArrayList<Point>()
        val steps = ArrayList<Point>()
        val both = ArrayList<Point>()

        routes.forEach { route ->
            val points = ArrayList<Point>()
            route.legs.forEach { leg ->
                points.addAll(leg.waypoints.map { wp ->
                    Point.fromLngLat(wp.location.longitude, wp.location.latitude)
                })
            }
            // waypointLocations and steps build up across all routes, so later routes are matched
            // against points from earlier ones too.
            waypointLocations.addAll(points)
            val legSteps = ArrayList<OffrouteStep>()
            route.legs.forEach { leg ->
                legSteps.addAll(leg.steps ?: listOf())
            }

            steps.addAll(legSteps.map { step ->
                Point.fromLngLat(
                    step.maneuver?.location?.longitude ?: 0.0,
                    step.maneuver?.location?.latitude ?: 0.0
                )
            })
            // Each waypoint also found among the steps has one matching entry removed from steps
            // and is added to both; it stays in waypointLocations. For example, waypoints A and B
            // with steps A and C end as waypoints A and B, steps C, and both A.
            if (steps.containsAny(waypointLocations)) {
                waypointLocations.forEach { wp ->
                    if (steps.contains(wp)) {
                        steps.remove(wp)
                        both.add(wp)
                    }
                }
            }
        }

        Log.d(
            "waypoints size ${waypointLocations.size}, locations size ${steps.size}, both size ${both.size}",
            tag = "tbtDebug"
        )
        // Every point becomes a feature tagged with its group, and the debug points layer colours
        // it through its match expression.
        val features = ArrayList<Feature>()
        waypointLocations.forEach { wp ->
            val feature = Feature.fromGeometry(wp)
            feature.addStringProperty(DEBUG_TYPE_IDENTIFIER, DEBUG_TYPE_WAYPOINT)
            features.add(feature)
        }
        steps.forEach { loc ->
            val feature = Feature.fromGeometry(loc)
            feature.addStringProperty(DEBUG_TYPE_IDENTIFIER, DEBUG_TYPE_LOCATION)
            features.add(feature)
        }
        both.forEach { wp ->
            val feature = Feature.fromGeometry(wp)
            feature.addStringProperty(DEBUG_TYPE_IDENTIFIER, DEBUG_TYPE_BOTH)
            features.add(feature)
        }
        val featureCollection = FeatureCollection.fromFeatures(features)
        // Written through the field: this is the same source instance added to the style in
        // loadTBTLayers.
        debugPointsSource.featureCollection(featureCollection)

        // Outline of the first route's bounding box
        mapView.style?.getSourceAs<GeoJsonSource>(SOURCE_ID_PATH_DEBUG)?.let {
            // box[0] and box[1] are used as opposite corners. For corners (lng1, lat1) and (lng2,
            // lat2), the ring runs (lng1,lat1) → (lng1,lat2) → (lng2,lat2) → (lng2,lat1) and back
            // to its start, closing the rectangle.
            val box = routes[0].bounds
            val one = box[0]
            val two = box[1]

            it.data(
                LineString.fromLngLats(
                    listOf(
                        Point.fromLngLat(one.longitude, one.latitude), // 1
                        Point.fromLngLat(one.longitude, two.latitude), // 2
                        Point.fromLngLat(two.longitude, two.latitude), // 3
                        Point.fromLngLat(two.longitude, one.latitude), // 4
                        Point.fromLngLat(one.longitude, one.latitude), // 5
                    )
                ).toJson()
            )
        }
        // Shown only after its data is set, together with the points layer made visible at the top
        // of this method.
        mapView.style?.getLayerAs<LineLayer>(LAYER_ID_PATH_DEBUG)?.visibility(Visibility.VISIBLE)
    }
}
