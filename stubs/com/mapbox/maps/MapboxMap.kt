/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.MapboxMap: the map model: camera, style and listeners, with a Web Mercator projection (512 px tiles, bearing turned, pitch ignored) over the view size; it draws nothing; rendered-feature queries hit-test the GeoJSON sources of the shown layers.
 */
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.delegates.listeners.OnSourceDataLoadedListener
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.tan

class MapboxMap internal constructor(private val viewSize: () -> Pair<Int, Int>) {
    var cameraState: CameraState = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
        private set

    var isUserAnimationInProgress: Boolean = false

    val gesturesPlugin = GesturesPlugin()

    private var loadedStyle: Style? = null

    /** The loaded style, or null before it loads. */
    val style: Style?
        @JvmName("currentStyle") get() = loadedStyle
    private val styleCallbacks = mutableListOf<(Style) -> Unit>()
    private val cameraChangeListeners = mutableListOf<OnCameraChangeListener>()
    private val sourceDataLoadedListeners = mutableListOf<OnSourceDataLoadedListener>()
    private val featureStates = mutableMapOf<Triple<String, String?, String>, Value>()

    fun getStyle(): Style? = style

    /** Calls back with the style at once when loaded, else once it is. */
    fun getStyle(onStyleLoaded: (Style) -> Unit) {
        style?.let(onStyleLoaded) ?: styleCallbacks.add(onStyleLoaded)
    }

    /**
     * Unlike the SDK, which fetches and parses the style asynchronously, this stub makes an empty
     * Style at once and calls back synchronously, so no layers or sources come from the URI.
     */
    fun loadStyleUri(styleUri: String, onStyleLoaded: ((Style) -> Unit)? = null) {
        val loaded = Style(styleUri)
        loadedStyle = loaded
        onStyleLoaded?.invoke(loaded)
        styleCallbacks.toList().also { styleCallbacks.clear() }.forEach { it(loaded) }
    }

    fun setCamera(options: CameraOptions) {
        cameraState = CameraState(
            center = options.center ?: cameraState.center,
            padding = options.padding ?: cameraState.padding,
            zoom = (options.zoom ?: cameraState.zoom).coerceIn(0.0, 22.0),
            bearing = options.bearing ?: cameraState.bearing,
            pitch = (options.pitch ?: cameraState.pitch).coerceIn(0.0, 85.0),
        )
        cameraChangeListeners.toList().forEach { it.onCameraChanged() }
    }

    fun addOnCameraChangeListener(listener: OnCameraChangeListener) { cameraChangeListeners.add(listener) }
    fun removeOnCameraChangeListener(listener: OnCameraChangeListener) { cameraChangeListeners.remove(listener) }
    /**
     * Listeners added here are kept but never called in this stub, whereas the SDK calls them as
     * source data loads.
     */
    fun addOnSourceDataLoadedListener(listener: OnSourceDataLoadedListener) { sourceDataLoadedListeners.add(listener) }
    fun removeOnSourceDataLoadedListener(listener: OnSourceDataLoadedListener) { sourceDataLoadedListeners.remove(listener) }

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate = project(coordinate, cameraState.center, cameraState.zoom, cameraState.bearing)

    /** Ground metres per screen pixel at [latitude] and [zoom] (512 px tiles, equatorial radius 6378137 m). */
    fun getMetersPerPixelAtLatitude(latitude: Double, zoom: Double): Double =
        cos(latitude * PI / 180.0) * 2 * PI * 6378137.0 / (512.0 * 2.0.pow(zoom))

    fun coordinateForPixel(pixel: ScreenCoordinate): Point = unproject(pixel, cameraState.center, cameraState.zoom, cameraState.bearing)

    fun coordinatesForPixels(pixels: List<ScreenCoordinate>): List<Point> = pixels.map { coordinateForPixel(it) }

    /** The longitude/latitude box around the view's four corners for [camera]. */
    fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds {
        val (width, height) = viewSize()
        val center = camera.center ?: cameraState.center
        val zoom = camera.zoom ?: cameraState.zoom
        val bearing = camera.bearing ?: cameraState.bearing
        val corners = listOf(0.0 to 0.0, width.toDouble() to 0.0, 0.0 to height.toDouble(), width.toDouble() to height.toDouble())
            .map { (x, y) -> unproject(ScreenCoordinate(x, y), center, zoom, bearing) }
        return CoordinateBounds(
            Point.fromLngLat(corners.minOf { it.longitude() }, corners.minOf { it.latitude() }),
            Point.fromLngLat(corners.maxOf { it.longitude() }, corners.maxOf { it.latitude() }),
        )
    }

    /**
     * The camera that fits [bounds] inside the view less [padding] (the largest zoom that holds its
     * corners), turned to [bearing] and tilted to [pitch].
     */
    fun cameraForCoordinateBounds(bounds: CoordinateBounds, padding: EdgeInsets? = null, bearing: Double? = null, pitch: Double? = null): CameraOptions {
        // The fit here ignores bearing and pitch and only passes them through, whereas the SDK
        // takes them into account when fitting the bounds.
        val (width, height) = viewSize()
        val inset = padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val spanX = mercatorX(bounds.northeast.longitude(), 0.0) - mercatorX(bounds.southwest.longitude(), 0.0)
        val spanY = mercatorY(bounds.southwest.latitude(), 0.0) - mercatorY(bounds.northeast.latitude(), 0.0)
        val fitX = (width - inset.left - inset.right).coerceAtLeast(1.0) / spanX.coerceAtLeast(1e-9)
        val fitY = (height - inset.top - inset.bottom).coerceAtLeast(1.0) / spanY.coerceAtLeast(1e-9)
        val zoom = (ln(minOf(fitX, fitY)) / ln(2.0)).coerceIn(0.0, 22.0)
        val size = worldSize(0.0)
        val x = (mercatorX(bounds.southwest.longitude(), 0.0) + mercatorX(bounds.northeast.longitude(), 0.0)) / 2.0
        val y = (mercatorY(bounds.southwest.latitude(), 0.0) + mercatorY(bounds.northeast.latitude(), 0.0)) / 2.0
        val center = Point.fromLngLat(x / size * 360.0 - 180.0, atan(kotlin.math.sinh(PI * (1.0 - 2.0 * y / size))) * 180.0 / PI)
        return CameraOptions.Builder().center(center).padding(inset).zoom(zoom).bearing(bearing).pitch(pitch).build()
    }

    /**
     * The features of the style's GeoJSON sources that the shown layers ([options]' layer ids, or
     * all) would draw inside the query box: points inside it, lines crossing it, polygons holding
     * its centre or a corner of it inside the box. Top layer first; a feature drawn by two layers
     * counts once per layer, as in the SDK. Layer filters are not evaluated.
     */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: (Expected<String, List<QueriedFeature>>) -> Unit,
    ) {
        // The SDK's queryRenderedFeatures returns a Cancelable and calls back asynchronously; this
        // stub returns nothing and calls back before it returns.
        val style = loadedStyle ?: return callback(Expected.ofValue(emptyList()))
        // The box's corners may come in either order, as the SDK takes them.
        val box = geometry.screenBox.let { (a, b) ->
            ScreenBox(ScreenCoordinate(minOf(a.x, b.x), minOf(a.y, b.y)), ScreenCoordinate(maxOf(a.x, b.x), maxOf(a.y, b.y)))
        }
        val found = mutableListOf<QueriedFeature>()
        style.styleLayers.asReversed().forEach { info ->
            if (options.layerIds != null && info.id !in options.layerIds) return@forEach
            val layer = style.getStyleLayer(info.id) ?: return@forEach
            if (layer.visibility == com.mapbox.maps.extension.style.layers.properties.generated.Visibility.NONE) return@forEach
            if (layer.minZoom?.let { cameraState.zoom < it } == true || layer.maxZoom?.let { cameraState.zoom >= it } == true) return@forEach
            val sourceId = layerSourceId(layer) ?: return@forEach
            val data = (style.getStyleSource(sourceId) as? com.mapbox.maps.extension.style.sources.generated.GeoJsonSource)?.data ?: return@forEach
            val sourceLayer = layerSourceLayer(layer)
            geoJsonFeatures(data).filter { hits(it.geometry(), box) }.forEach { feature ->
                val state = feature.id()?.let { getFeatureState(sourceId, sourceLayer, it) } ?: Value.valueOf(hashMapOf<String, Value>())
                found.add(QueriedFeature(feature, sourceId, sourceLayer, state))
            }
        }
        callback(Expected.ofValue(found))
    }

    /**
     * Layers of other types, such as heatmap or fill-extrusion, give null here and so are never
     * hit in this stub, though the SDK can query them.
     */
    private fun layerSourceId(layer: com.mapbox.maps.extension.style.layers.Layer): String? = when (layer) {
        is com.mapbox.maps.extension.style.layers.generated.FillLayer -> layer.sourceId
        is com.mapbox.maps.extension.style.layers.generated.LineLayer -> layer.sourceId
        is com.mapbox.maps.extension.style.layers.generated.SymbolLayer -> layer.sourceId
        is com.mapbox.maps.extension.style.layers.generated.CircleLayer -> layer.sourceId
        else -> null
    }

    /** The source layer a layer draws (as a vector source's layers are named); null for none. */
    private fun layerSourceLayer(layer: com.mapbox.maps.extension.style.layers.Layer): String? = when (layer) {
        is com.mapbox.maps.extension.style.layers.generated.FillLayer -> layer.sourceLayer
        is com.mapbox.maps.extension.style.layers.generated.LineLayer -> layer.sourceLayer
        is com.mapbox.maps.extension.style.layers.generated.SymbolLayer -> layer.sourceLayer
        is com.mapbox.maps.extension.style.layers.generated.CircleLayer -> layer.sourceLayer
        else -> null
    }

    private fun geoJsonFeatures(data: String): List<com.mapbox.geojson.Feature> = runCatching {
        when (com.google.gson.JsonParser.parseString(data).asJsonObject.get("type")?.asString) {
            "FeatureCollection" -> com.mapbox.geojson.FeatureCollection.fromJson(data).features().orEmpty()
            "Feature" -> listOf(com.mapbox.geojson.Feature.fromJson(data))
            else -> emptyList()
        }
    }.getOrDefault(emptyList())

    private fun hits(geometry: com.mapbox.geojson.Geometry?, box: ScreenBox): Boolean {
        fun inBox(p: ScreenCoordinate) = p.x >= box.min.x && p.x <= box.max.x && p.y >= box.min.y && p.y <= box.max.y
        fun px(points: List<Point>) = points.map(::pixelForCoordinate)
        fun crosses(line: List<ScreenCoordinate>) = line.any(::inBox) || line.zipWithNext().any { (a, b) -> segmentMeetsBox(a, b, box) }
        fun holds(rings: List<List<Point>>): Boolean {
            val pixels = rings.map(::px)
            val corners = listOf(box.min, box.max, ScreenCoordinate(box.min.x, box.max.y), ScreenCoordinate(box.max.x, box.min.y),
                ScreenCoordinate((box.min.x + box.max.x) / 2, (box.min.y + box.max.y) / 2))
            return pixels.any(::crosses) || corners.any { c -> inRing(c, pixels.first()) && pixels.drop(1).none { inRing(c, it) } }
        }
        // Points hit only when their coordinate's pixel lies in the box, whereas the SDK tests the
        // drawn extent of circles and symbols.
        return when (geometry) {
            is Point -> inBox(pixelForCoordinate(geometry))
            is com.mapbox.geojson.MultiPoint -> px(geometry.coordinates()).any(::inBox)
            is com.mapbox.geojson.LineString -> crosses(px(geometry.coordinates()))
            is com.mapbox.geojson.MultiLineString -> geometry.coordinates().any { crosses(px(it)) }
            is com.mapbox.geojson.Polygon -> holds(geometry.coordinates())
            is com.mapbox.geojson.MultiPolygon -> geometry.coordinates().any(::holds)
            is com.mapbox.geojson.GeometryCollection -> geometry.geometries().any { hits(it, box) }
            else -> false
        }
    }

    private fun inRing(p: ScreenCoordinate, ring: List<ScreenCoordinate>): Boolean {
        var inside = false
        ring.zipWithNext().forEach { (a, b) ->
            if ((a.y > p.y) != (b.y > p.y) && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) inside = !inside
        }
        return inside
    }

    private fun segmentMeetsBox(a: ScreenCoordinate, b: ScreenCoordinate, box: ScreenBox): Boolean {
        val edges = listOf(
            box.min to ScreenCoordinate(box.max.x, box.min.y), ScreenCoordinate(box.max.x, box.min.y) to box.max,
            box.max to ScreenCoordinate(box.min.x, box.max.y), ScreenCoordinate(box.min.x, box.max.y) to box.min,
        )
        fun cross(o: ScreenCoordinate, p: ScreenCoordinate, q: ScreenCoordinate) = (p.x - o.x) * (q.y - o.y) - (p.y - o.y) * (q.x - o.x)
        return edges.any { (c, d) ->
            val d1 = cross(c, d, a); val d2 = cross(c, d, b); val d3 = cross(a, b, c); val d4 = cross(a, b, d)
            (d1 > 0) != (d2 > 0) && (d3 > 0) != (d4 > 0)
        }
    }

    /**
     * The zoom at which a cluster of the clustered GeoJSON source [sourceId] breaks apart: two
     * levels past the camera's zoom, at most one past the source's last clustering zoom.
     */
    fun getGeoJsonClusterExpansionZoom(
        sourceId: String,
        cluster: com.mapbox.geojson.Feature,
        callback: (Expected<String, FeatureExtensionValue>) -> Unit,
    ) {
        val source = loadedStyle?.getStyleSource(sourceId) as? com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
        if (source == null || source.cluster != true) {
            callback(Expected.ofError("Source $sourceId is not a clustered GeoJSON source"))
            return
        }
        // The SDK reads the expansion zoom from the source's cluster index for the given cluster;
        // this stub ignores cluster and derives the zoom from the camera alone.
        val maxZoom = (source.clusterMaxZoom ?: 14L) + 1
        val zoom = minOf(kotlin.math.floor(cameraState.zoom).toLong() + 2, maxZoom)
        callback(Expected.ofValue(FeatureExtensionValue(Value.valueOf(zoom), null)))
    }

    /**
     * This stub replaces the whole stored state, whereas the SDK merges the given keys into the
     * feature's existing state.
     */
    fun setFeatureState(sourceId: String, sourceLayerId: String?, featureId: String, state: Value) {
        featureStates[Triple(sourceId, sourceLayerId, featureId)] = state
    }

    /**
     * The SDK's getFeatureState answers through a callback; this stub returns the stored value
     * directly.
     */
    fun getFeatureState(sourceId: String, sourceLayerId: String?, featureId: String): Value? =
        featureStates[Triple(sourceId, sourceLayerId, featureId)]

    /** Where the camera centre shows: the middle of the view less the camera padding. */
    private fun centerPixel(width: Int, height: Int): Pair<Double, Double> = cameraState.padding.let {
        (width + it.left - it.right) / 2.0 to (height + it.top - it.bottom) / 2.0
    }

    private fun worldSize(zoom: Double) = 512.0 * 2.0.pow(zoom)

    private fun mercatorX(lng: Double, zoom: Double) = (lng + 180.0) / 360.0 * worldSize(zoom)

    private fun mercatorY(lat: Double, zoom: Double): Double {
        val phi = lat.coerceIn(-85.051129, 85.051129) * PI / 180.0
        return (1.0 - ln(tan(phi) + 1.0 / cos(phi)) / PI) / 2.0 * worldSize(zoom)
    }

    private fun project(point: Point, center: Point, zoom: Double, bearing: Double): ScreenCoordinate {
        val (width, height) = viewSize()
        val dx = mercatorX(point.longitude(), zoom) - mercatorX(center.longitude(), zoom)
        val dy = mercatorY(point.latitude(), zoom) - mercatorY(center.latitude(), zoom)
        val angle = -bearing * PI / 180.0
        val (cx, cy) = centerPixel(width, height)
        return ScreenCoordinate(
            cx + dx * cos(angle) - dy * sin(angle),
            cy + dx * sin(angle) + dy * cos(angle),
        )
    }

    private fun unproject(pixel: ScreenCoordinate, center: Point, zoom: Double, bearing: Double): Point {
        val (width, height) = viewSize()
        val (cx, cy) = centerPixel(width, height)
        val sx = pixel.x - cx
        val sy = pixel.y - cy
        val angle = bearing * PI / 180.0
        val x = mercatorX(center.longitude(), zoom) + sx * cos(angle) - sy * sin(angle)
        val y = mercatorY(center.latitude(), zoom) + sx * sin(angle) + sy * cos(angle)
        val size = worldSize(zoom)
        val lng = x / size * 360.0 - 180.0
        val lat = atan(kotlin.math.sinh(PI * (1.0 - 2.0 * y / size))) * 180.0 / PI
        return Point.fromLngLat(lng, lat)
    }
}
