/*
 * Draws a darkened mask over the whole world with a rectangular hole centered on the visible map,
 * plus width and height labels for that hole, and reports the hole's polygon to the offline map
 * repository. addOfflineMapOverlayLayer creates one GeoJSON source and four layers that read from
 * it, and it must run before the other calls, because every later style lookup is null-safe and
 * silently skips missing pieces. Showing the overlay attaches camera listeners. Each camera change
 * redraws the hole at once and also posts a signal into a debounced flow, which reruns the update
 * on mainDispatcher and then passes the stored polygon to the repository. The update reads
 * visibleMapRegion and maxArea and writes polygon, which is the state shared between the immediate
 * path, the debounced path and the maxArea setter.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins.layers

import androidx.core.content.ContextCompat
import com.google.gson.JsonPrimitive
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextJustify
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.removeOnMoveListener
import com.galrotra.common.utils.debounceUntilQuiescent
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.AreaUnit
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.geometry.Rectangle
import com.galrotra.core.measurement.geometry.SquareArea
import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.geometry.utils.findMiddleONXPoint
import com.galrotra.geometry.utils.toONXPolygon
import com.galrotra.map.RuntimeLayerDefinition
import com.galrotra.map.RuntimeLayerType
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbGeometryEngineComponent
import com.galrotra.map.mapbox.components.MbLayerComponent
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.getFormattedDistanceForApp
import kotlin.math.abs
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Controls layer that displays an overlay in the map for the purpose of creating offline maps.
 * Use the `toggleOfflineMapOverlayLayerVisibility` method to show the overlay.
 * Use the `updateOfflineMapOverlay` method to manually / force update of the overlay.
 */
internal class MBOfflineMapOverlayLayer(
    val mapView: ONXMapboxView,
    val offlineMapRepository: OfflineMapRepository,
    val mainDispatcher: CoroutineDispatcher,
    defaultDispatcher: CoroutineDispatcher,
) {
    /**
     * The cast runs during construction, so a view whose layers component is a different type
     * fails here rather than at first use.
     */
    private val layers: MbLayerComponent = mapView.layers as MbLayerComponent

    /**
     * Lazy, so this cast is deferred until the first overlay update converts the screen region to
     * an envelope.
     */
    private val geometryEngine: MbGeometryEngineComponent by lazy {
        mapView.geometryEngine as MbGeometryEngineComponent
    }

    /**
     * The preferred unit system for displaying map overlay sizes.
     */
    val unitSystem: UnitSystem = UnitSystem.fromSharedPreferences(mapView.context)

    /**
     * Hosts the debounce collector started in init, so estimate updates stop when this scope ends.
     */
    private val viewScope: CoroutineScope = mapView.viewScope

    /**
     * The maximum area size allowed for an offline map.
     */
    var maxArea: SquareArea = SquareArea(0.0, AreaUnit.SQUARE_METER)
        set(value) {
            field = value
            // Assigning a new limit redraws the box and reports the polygon at once, bypassing the
            // debounce.
            updateOfflineMapOverlay(unitSystem) {
                offlineMapRepository.mapCreationPolygon(currentPolygon)
            }
        }

    /**
     * An accessor for the [maxArea] field.
     */
    private val currentMaxArea: SquareArea
        get() = maxArea

    /**
     * The [ONXPolygon] to avoid recalculating on events.
     */
    private var polygon: ONXPolygon = ONXPolygon(points = emptyList())

    /**
     * An accessor for the [polygon] field.
     */
    private val currentPolygon: ONXPolygon
        get() = polygon

    /**
     * Each of these lookups returns null while no style is loaded or the id is absent, and callers
     * use safe calls, so such updates become no-ops.
     */
    private fun getOfflineMapOverlaySource() =
        mapView.style?.getSourceAs<GeoJsonSource>(OFFLINE_MAP_OVERLAY_SOURCE_ID)

    private fun getOfflineMapOverlayFillLayer() =
        mapView.style?.getLayerAs<FillLayer>(OFFLINE_MAP_OVERLAY_FILL_LAYER_ID)

    private fun getOfflineMapOverlayOutlineLayer() =
        mapView.style?.getLayerAs<LineLayer>(OFFLINE_MAP_OVERLAY_OUTLINE_LAYER_ID)

    private fun getOfflineMapHeightLabelLayer() =
        mapView.style?.getLayerAs<SymbolLayer>(OFFLINE_MAP_HEIGHT_LABEL_LAYER_ID)

    private fun getOfflineMapWidthLabelLayer() =
        mapView.style?.getLayerAs<SymbolLayer>(OFFLINE_MAP_WIDTH_LABEL_LAYER_ID)

    /**
     * An accessor for the [visibleMapRegion] field.
     */
    private val currentlyVisibleMapRegion: Rectangle
        get() = visibleMapRegion

    /**
     * Screen rectangle converted to a map envelope on every update; the caller must keep it in
     * sync with the view, because the box is centered on and limited by this region.
     */
    var visibleMapRegion: Rectangle = Rectangle()

    /**
     * Notifies the [offlineMapRepository] when the map starts moving.
     */
    private val cameraMoveListener = object : OnMoveListener {
        // Only the start of a pan gesture is reported; the end is ignored, and the repository
        // hears about the new position through the debounced estimate.
        override fun onMoveBegin(detector: MoveGestureDetector) {
            offlineMapRepository.cameraMoveStarted()
        }

        // Returning false leaves the gesture unconsumed, so the map keeps panning normally.
        override fun onMove(detector: MoveGestureDetector) = false

        override fun onMoveEnd(detector: MoveGestureDetector) = Unit
    }

    /**
     * A listener for map camera events for the purpose of updating the overlay
     * on zoom / tilt / pan events.
     */
    private val cameraChangeListener = OnCameraChangeListener {
        // Redraws immediately without a callback so the box follows every camera frame, while the
        // repository is told only after the camera settles via the debounced signal.
        updateOfflineMapOverlay(unitSystem)
        postEstimateUpdate()
    }

    /**
     * Intermediate closure for triggering updates the offline map overlay both
     * automatically and manually.
     */
    private val updateEstimate: () -> Unit = {
        updateOfflineMapOverlay(unitSystem) {
            offlineMapRepository.mapCreationPolygon(currentPolygon)
        }
    }

    /**
     * One extra buffer slot lets tryEmit succeed without suspending; while that slot is full,
     * bursts of camera events collapse and extra signals are dropped. The Boolean value is never
     * read.
     */
    private val estimateUpdateFlow =
        MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    init {
        // Collection runs on defaultDispatcher for the debounce with a 500 ms argument, but each
        // resulting update switches to mainDispatcher because it touches the map style and source.
        viewScope.launch(defaultDispatcher) {
            estimateUpdateFlow.debounceUntilQuiescent(500L).collect {
                withContext(mainDispatcher) {
                    updateEstimate()
                }
            }
        }
    }

    /**
     * Post an update signal to the [estimateUpdateFlow].
     */
    private fun postEstimateUpdate() {
        // tryEmit never suspends, so this is callable from the synchronous camera listener; a
        // failed emit is ignored.
        estimateUpdateFlow.tryEmit(true)
    }

    /**
     * A collection of [Point]s which represent the
     * mask layer around the offline map area overlay.
     */
    private val maskOverlayPoints: List<Point> = listOf(
        Point.fromLngLat(-180.0, -90.0),
        Point.fromLngLat(-180.0, 90.0),
        Point.fromLngLat(180.0, 90.0),
        Point.fromLngLat(180.0, -90.0),
        Point.fromLngLat(-180.0, -90.0),
    )

    /**
     * Creates and adds (if missing) the mask layer to the current map style.
     */
    fun addOfflineMapOverlayLayer() {
        // Every block checks before creating, so calling this again after a style reload only
        // restores what is missing. The source comes first because all four layers name it.
        if (getOfflineMapOverlaySource() == null) {
            mapView.style?.addSource(
                GeoJsonSource.createEmpty(OFFLINE_MAP_OVERLAY_SOURCE_ID).build(),
            )
        }

        // The fill is placed below the FEATURE_QUERY fold, and each later layer is stacked above
        // it, outline first and then the labels above the outline.
        if (getOfflineMapOverlayFillLayer() == null) {
            layers.createAndAddLayer(
                definition = RuntimeLayerDefinition(
                    type = RuntimeLayerType.FILL,
                    layerId = OFFLINE_MAP_OVERLAY_FILL_LAYER_ID,
                    sourceId = OFFLINE_MAP_OVERLAY_SOURCE_ID,
                ),
                filter = null,
                properties = ::overlayFillLayerProps,
                belowFold = MapLayerFold.FEATURE_QUERY,
            )
        }

        if (getOfflineMapOverlayOutlineLayer() == null) {
            layers.createAndAddLayer(
                definition = RuntimeLayerDefinition(
                    type = RuntimeLayerType.LINE,
                    layerId = OFFLINE_MAP_OVERLAY_OUTLINE_LAYER_ID,
                    sourceId = OFFLINE_MAP_OVERLAY_SOURCE_ID,
                ),
                filter = null,
                properties = ::overlayLineProps,
                aboveLayer = OFFLINE_MAP_OVERLAY_FILL_LAYER_ID,
            )
        }

        // With no filter, both label layers see every feature, but each draws text only for the
        // point carrying its own property key; other features yield no text.
        if (getOfflineMapWidthLabelLayer() == null) {
            layers.createAndAddLayer(
                definition = RuntimeLayerDefinition(
                    type = RuntimeLayerType.SYMBOL,
                    layerId = OFFLINE_MAP_WIDTH_LABEL_LAYER_ID,
                    sourceId = OFFLINE_MAP_OVERLAY_SOURCE_ID,
                ),
                filter = null,
                properties = ::widthLabelProps,
                aboveLayer = OFFLINE_MAP_OVERLAY_OUTLINE_LAYER_ID,
            )
        }

        if (getOfflineMapHeightLabelLayer() == null) {
            layers.createAndAddLayer(
                definition = RuntimeLayerDefinition(
                    type = RuntimeLayerType.SYMBOL,
                    layerId = OFFLINE_MAP_HEIGHT_LABEL_LAYER_ID,
                    sourceId = OFFLINE_MAP_OVERLAY_SOURCE_ID,
                ),
                filter = null,
                properties = ::heightLabelProps,
                aboveLayer = OFFLINE_MAP_OVERLAY_OUTLINE_LAYER_ID,
            )
        }
    }

    /**
     * Toggles the visibility of the layers involved in displaying the
     * offline map overlay. Also, handles toggling the attached listeners
     * for when the layers are [visible].
     */
    fun toggleOfflineMapOverlayLayerVisibility(visible: Boolean) {
        val visibility = when (visible) {
            true -> Visibility.VISIBLE
            false -> Visibility.NONE
        }

        // Layers that do not exist yet are skipped, but listeners below are still attached or
        // removed. Showing does not redraw the box, so its content changes only after a camera
        // move or a new maxArea.
        getOfflineMapOverlayFillLayer()?.visibility(visibility)
        getOfflineMapOverlayOutlineLayer()?.visibility(visibility)
        getOfflineMapWidthLabelLayer()?.visibility(visibility)
        getOfflineMapHeightLabelLayer()?.visibility(visibility)

        if (visible) {
            mapView.mapboxMap.addOnMoveListener(cameraMoveListener)
            mapView.mapboxMap.addOnCameraChangeListener(cameraChangeListener)
        } else {
            mapView.mapboxMap.removeOnMoveListener(cameraMoveListener)
            mapView.mapboxMap.removeOnCameraChangeListener(cameraChangeListener)
        }
    }

    /**
     * Updates the map layer overlay for offline area selection.
     *
     * @param doAfterUpdate handler invoked after the overlay has been updated.
     */
    private fun updateOfflineMapOverlay(
        unitSystem: UnitSystem,
        doAfterUpdate: (() -> Unit)? = null,
    ) {
        // Get the envelope of the visible area in the map view.
        val visibleMapEnvelope = geometryEngine.convertScreenRectangleToEnvelope(currentlyVisibleMapRegion)

        // Calculate the maximum extent of a square box encompassing the [maxArea].
        var constrainedHeight = sqrt(currentMaxArea.convertTo(AreaUnit.SQUARE_METER).value / 1.5) * 1.5

        // Calculate the visible extent, then scale it down toward the maximum size of the
        // offline map overlay (the [maxArea]).
        val visibleHeight = abs(visibleMapEnvelope.lowerLeft.toMercator().y - visibleMapEnvelope.upperRight.toMercator().y) * 0.75

        // If the visible extent is smaller than [maxArea], update the offline map overlay
        // to be the size of the visible height.
        if (visibleHeight < constrainedHeight) {
            // If 75% of the visible Mercator height is smaller, the box shrinks to it: visible
            // 8000 gives height 6000 and width 4000, an area below maxArea.
            constrainedHeight = visibleHeight
        }

        // Width is always height / 1.5, keeping a 3:2 box. Example: maxArea 1.5e8 m² gives
        // sqrt(1e8) * 1.5 = 15000 high and 10000 wide, whose product is exactly maxArea.
        val constrainedWidth = constrainedHeight / 1.5

        // Reset the Mercator coordinates for the bounds of the overlay.
        val midPoint = visibleMapEnvelope.center.toMercator()
        // Corners are offset symmetrically in Mercator space from the visible envelope's center,
        // so the box stays centered whatever the zoom.
        val constrainedLowerLeft = ONXPoint.fromMercator(midPoint.x - constrainedWidth / 2, midPoint.y - constrainedHeight / 2)
        val constrainedUpperRight = ONXPoint.fromMercator(midPoint.x + constrainedWidth / 2, midPoint.y + constrainedHeight / 2)

        // Rebuild the offline overlay envelope (bounding box) and the overlaying mask.
        val constrainedEnvelope = ONXEnvelope(constrainedLowerLeft, constrainedUpperRight)
        // Converts the envelope's ring to GeoJSON Points so it can become the inner ring of the
        // mask polygon.
        val constrainedPolygon = constrainedEnvelope.toONXPolygon().points.map {
            Point.fromLngLat(it.longitude, it.latitude)
        }

        // The first feature is a polygon whose outer ring covers the whole world and whose inner
        // ring is the box, so the fill dims everything except the hole and the line layer strokes
        // both rings. The two point features carry the label text for the top and left edges.
        val featureCollection: FeatureCollection = FeatureCollection.fromFeatures(
            arrayOf(
                Feature.fromGeometry(
                    Polygon.fromLngLats(
                        listOf(
                            maskOverlayPoints,
                            constrainedPolygon,
                        ),
                    ),
                ),
                getDistanceLabelFeature(constrainedEnvelope.upperLeft, constrainedEnvelope.upperRight, unitSystem, "width_label"),
                getDistanceLabelFeature(constrainedEnvelope.upperLeft, constrainedEnvelope.lowerLeft, unitSystem, "height_label"),
            ),
        )

        // When the source is missing, nothing is drawn, but polygon is still replaced and the
        // callback still runs.
        getOfflineMapOverlaySource()?.featureCollection(featureCollection)

        // Stored before the callback so that doAfterUpdate, which reads currentPolygon, reports
        // this box rather than the previous one.
        polygon = constrainedEnvelope.toONXPolygon()
        doAfterUpdate?.invoke()
    }

    /**
     * Places a point at the midpoint of the two corners and stores the formatted rhumb-line
     * distance between them, in the chosen unit system, under propertyKey for a symbol layer to
     * show.
     */
    private fun getDistanceLabelFeature(
        firstPoint: ONXPoint,
        secondPoint: ONXPoint,
        unitSystem: UnitSystem,
        propertyKey: String,
    ): Feature {
        val point = findMiddleONXPoint(firstPoint, secondPoint)
        val distance = Distance(firstPoint.rhumbDistance(secondPoint), DistanceUnit.METER).convertTo(unitSystem).getFormattedDistanceForApp()
        return Feature.fromGeometry(Point.fromLngLat(point.longitude, point.latitude)).apply {
            addProperty(propertyKey, JsonPrimitive(distance.getDistanceWithUnitsString(mapView.context)))
        }
    }

    /**
     * The 0.7 opacity dims the area outside the hole but leaves the map under it partly visible.
     */
    private fun overlayFillLayerProps(layer: Layer) {
        (layer as FillLayer).run {
            fillColor(ContextCompat.getColor(mapView.context, R.color.base_grey_darken))
            fillOpacity(0.7)
        }
    }

    private fun overlayLineProps(layer: Layer) {
        (layer as LineLayer).run {
            lineColor(ContextCompat.getColor(mapView.context, R.color.app_theme_color))
            lineWidth(3.0)
        }
    }

    /**
     * The offset of -1.5 text sizes on y lifts the width text above the box's top edge, where its
     * feature sits.
     */
    private fun widthLabelProps(layer: Layer) {
        (layer as SymbolLayer).run {
            symbolPlacement(SymbolPlacement.POINT)
            iconIgnorePlacement(true)
            iconAllowOverlap(true)
            textColor("white")
            textSize(16.0)
            textFont(listOf("Atlas Grotesk Black"))
            textField(Expression.get("width_label"))
            textHaloColor("black")
            textHaloBlur(4.0)
            textHaloWidth(0.5)
            textJustify(TextJustify.CENTER)
            textAnchor(TextAnchor.CENTER)
            textOffset(listOf(0.0, -1.5))
        }
    }

    /**
     * Rotating by -90 degrees makes the text run along the left edge, and the x offset moves it
     * outward from that edge.
     */
    private fun heightLabelProps(layer: Layer) {
        (layer as SymbolLayer).run {
            symbolPlacement(SymbolPlacement.POINT)
            iconIgnorePlacement(true)
            iconAllowOverlap(true)
            textColor("white")
            textSize(16.0)
            textFont(listOf("Atlas Grotesk Black"))
            textField(Expression.get("height_label"))
            textHaloColor("black")
            textHaloBlur(4.0)
            textHaloWidth(0.5)
            textJustify(TextJustify.CENTER)
            textAnchor(TextAnchor.CENTER)
            textOffset(listOf(-1.5, 0.0))
            textRotate(-90.0)
        }
    }

    /**
     * These ids link the source lookups, layer creation and stacking order; the label property
     * keys "width_label" and "height_label" are separate literals that must match the keys used in
     * updateOfflineMapOverlay.
     */
    companion object {
        const val OFFLINE_MAP_OVERLAY_FILL_LAYER_ID = "offline-overlay-fill-layer"
        const val OFFLINE_MAP_OVERLAY_OUTLINE_LAYER_ID = "offline-overlay-line-layer"
        const val OFFLINE_MAP_OVERLAY_SOURCE_ID = "offline-overlay-source"
        const val OFFLINE_MAP_HEIGHT_LABEL_LAYER_ID = "offline-overlay-height-label-layer"
        const val OFFLINE_MAP_WIDTH_LABEL_LAYER_ID = "offline-overlay-width-label-layer"
    }
}
