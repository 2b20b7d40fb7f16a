/*
 * Draws the outlines of offline map regions on a Mapbox view and passes overlay, zoom and snapshot
 * requests to the view and to an overlay layer object. addOfflineMapGraphicsLayer creates the
 * "downloaded_map_bounds" GeoJSON source and two hidden line layers that read from it: a base line
 * coloured by download state and a red dashed line on top. addAllOfflineMapRegions turns offline
 * maps into features off the main thread, then writes them into that source on the main thread.
 * The source and layers must exist before regions are pushed, and they stay hidden until
 * setOfflineMapGraphicsLayerVisibility(true) is called.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.any
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.color
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.eq
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.get
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.literal
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.switchCase
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.gestures.gestures
import com.galrotra.core.measurement.geometry.Rectangle
import com.galrotra.core.measurement.geometry.SquareArea
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.geometry.utils.toMapboxPolygon
import com.galrotra.map.RuntimeLayerDefinition
import com.galrotra.map.RuntimeLayerType
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbLayerComponent
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.getLayerPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.layers.MBOfflineMapOverlayLayer
import com.galrotra.galrotra.map.plugins.OfflinePlugin
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The overlay layer takes the main dispatcher before the default one, which is the reverse of this
 * constructor's parameter order.
 */
class MbOfflinePlugin internal constructor(
    val mapView: ONXMapboxView,
    offlineMapRepository: OfflineMapRepository,
    defaultDispatcher: CoroutineDispatcher,
    mainDispatcher: CoroutineDispatcher,
) : OfflinePlugin {
    /**
     * Holds the running region build so a newer call can cancel it. Only the latest list can reach
     * the source.
     */
    private var offlineMapRegionJob: Job? = null
    private val offlineMapOverlayLayer =
        MBOfflineMapOverlayLayer(mapView, offlineMapRepository, mainDispatcher, defaultDispatcher)

    /**
     * Returns null while the style is not loaded or before addOfflineMapGraphicsLayer has added
     * the source.
     */
    fun getOfflineMapBoundsSource(): GeoJsonSource? {
        return mapView.style?.getSourceAs<GeoJsonSource>("downloaded_map_bounds")
    }

    /**
     * The plugin is looked up on first access. The `as` cast throws ClassCastException if the
     * view's layer plugin is not an MbLayerPlugin.
     */
    val layerPlugin: MbLayerPlugin by lazy {
        mapView.getLayerPlugin() as MbLayerPlugin
    }

    /**
     * This cast runs at construction, so the view's layers must already be an MbLayerComponent
     * when this plugin is created.
     */
    private val layers: MbLayerComponent = mapView.layers as MbLayerComponent

    fun getOfflineMapBoundsDashLayer(): LineLayer? {
        // The escaped dollar sign is part of the layer id. This layer draws from the same
        // "downloaded_map_bounds" source as the base layer.
        return mapView.style?.getLayerAs<LineLayer>("downloaded_map_bounds\$fg_dash")
    }

    fun getOfflineMapBoundsLayer(): LineLayer? {
        return mapView.style?.getLayerAs<LineLayer>("downloaded_map_bounds")
    }

    /**
     * Example: three offline maps give three polygon features, each with a "uuid" string and a
     * numeric "current_state". An empty list writes an empty collection, which clears every
     * outline.
     */
    override fun addAllOfflineMapRegions(list: List<OfflineMap>) {
        offlineMapRegionJob?.cancel("Starting another addAllOfflineMapRegions()")
        offlineMapRegionJob = mapView.viewScope.launch(Dispatchers.Default) {
            val listOfFeatures = mutableListOf<Feature>()

            list.forEach { offlineMap ->
                val feature = Feature.fromGeometry(
                    offlineMap.polygon.toMapboxPolygon()
                )

                // Set the uuid as a feature property
                feature.addStringProperty("uuid", offlineMap.id.toString())

                // Add download state
                feature.addNumberProperty("current_state", offlineMap.download.state.ordinal)

                // Both the dash filter and getOfflineMapBoundsLineColorExpression match on the
                // state's ordinal, so this property must stay an ordinal.
                listOfFeatures.add(feature)
            }

            val featureCollection = FeatureCollection.fromFeatures(listOfFeatures)

            // Update the source on the main thread.
            withContext(Dispatchers.Main) {
                // If the source is missing, the built collection is dropped without any error.
                getOfflineMapBoundsSource()
                    ?.featureCollection(featureCollection)
                // A job that was cancelled never gets here, so it cannot clear the reference to
                // its newer replacement.
                offlineMapRegionJob = null
            }
        }
    }

    /**
     * Ignores the flag and reloads all layers through updateNetworking.
     */
    override fun switchOfflineMode(offlineMapsOn: Boolean) {
        updateNetworking()
    }

    /**
     * Ignores the flag and reloads all layers, the same as switchOfflineMode.
     */
    override fun setNetworkAvailability(isAvailable: Boolean) {
        updateNetworking()
    }

    /**
     * Clears the stylesheet layer map and reloads the map layers
     */
    fun updateNetworking() {
        (mapView.getLayerPlugin() as MbLayerPlugin).clearStylesheetLayerMap()
        // Layers are reloaded only after the stylesheet map has been cleared, so the reload starts
        // from an empty map.
        layerPlugin.loadLayers()
    }

    override fun addOfflineMapGraphicsLayer() {
        val runtimeLayerLineWidth = 3.0
        // Each step checks for an existing source or layer first, so repeated calls add nothing
        // twice.
        if (getOfflineMapBoundsSource() == null) {
            mapView.style?.addSource(
                GeoJsonSource.createEmpty("downloaded_map_bounds").build()
            )
        }

        if (getOfflineMapBoundsLayer() == null) {
            // The base outline for every feature gets its colour per feature from the state
            // expression and starts hidden.
            layers.createAndAddLayer(
                RuntimeLayerDefinition(
                    RuntimeLayerType.LINE,
                    "downloaded_map_bounds",
                    "downloaded_map_bounds"
                ),
                null,
                properties = { layer ->
                    layer as LineLayer
                    layer.lineWidth(runtimeLayerLineWidth)
                    layer.lineColor(getOfflineMapBoundsLineColorExpression())
                    layer.lineJoin(LineJoin.MITER)
                    layer.visibility(Visibility.NONE)
                },
                MapLayerFold.OFFLINE_BOUNDS
            )
        }

        // This layer only draws features whose state is FAILED, AVAILABLE or PAUSED. With a dash
        // array of [2, 1], each red dash is two line widths long and each gap is one, laid over
        // the white base line.
        if (getOfflineMapBoundsDashLayer() == null) {
            layers.createAndAddLayer(
                RuntimeLayerDefinition(
                    RuntimeLayerType.LINE,
                    "downloaded_map_bounds\$fg_dash",
                    "downloaded_map_bounds"
                ),
                filter = any(
                    eq(get("current_state"), literal(OfflineMap.Download.State.FAILED.ordinal.toLong())),
                    eq(get("current_state"), literal(OfflineMap.Download.State.AVAILABLE.ordinal.toLong())),
                    eq(get("current_state"), literal(OfflineMap.Download.State.PAUSED.ordinal.toLong()))
                ),
                properties = { layer ->
                    layer as LineLayer
                    layer.lineWidth(runtimeLayerLineWidth)
                    layer.lineDasharray(listOf(2.0, 1.0))
                    layer.lineColor(ContextCompat.getColor(mapView.context, R.color.base_red))
                    layer.lineJoin(LineJoin.MITER)
                    layer.visibility(Visibility.NONE)
                },
                MapLayerFold.OFFLINE_BOUNDS
            )
        }
    }

    /**
     * Shows or hides both layers together. A layer that has not been added yet is skipped.
     */
    override fun setOfflineMapGraphicsLayerVisibility(visible: Boolean) {
        getOfflineMapBoundsLayer()?.visibility(if (visible) Visibility.VISIBLE else Visibility.NONE)
        getOfflineMapBoundsDashLayer()?.visibility(if (visible) Visibility.VISIBLE else Visibility.NONE)
    }

    override fun addOfflineMapOverlayLayer() {
        // Creating the overlay layer is left entirely to MBOfflineMapOverlayLayer.
        offlineMapOverlayLayer.addOfflineMapOverlayLayer()
    }

    override fun setOfflineMapOverlayLayerVisibility(visible: Boolean) {
        offlineMapOverlayLayer.toggleOfflineMapOverlayLayerVisibility(visible)
    }

    override fun setMaxOfflineMapArea(maxArea: SquareArea) {
        // Only stores the value on the overlay layer, which decides how it is used.
        offlineMapOverlayLayer.maxArea = maxArea
    }

    override fun toggleUserZoom(isEnabled: Boolean) {
        // Only pinch-to-zoom is switched. Other gesture settings are left unchanged.
        mapView.gestures.pinchToZoomEnabled = isEnabled
    }

    override fun setOfflineMapVisibleRegion(visibleRegion: Rectangle) {
        // Only stores the value on the overlay layer, which decides how it is used.
        offlineMapOverlayLayer.visibleMapRegion = visibleRegion
    }

    override fun getMapSnapshot(onSnapshot: (Bitmap) -> Unit) {
        // The callback is not called when no snapshot is produced.
        mapView.snapshot { snapshot -> snapshot?.let(onSnapshot) }
    }

    /**
     * switchCase checks each condition in order and uses the colour of the first one that matches.
     * Example: a feature whose current_state equals DOWNLOADING's ordinal gets green_lighten_50.
     * Any state not listed here falls through to green_lighten.
     */
    fun getOfflineMapBoundsLineColorExpression(): Expression {
        return switchCase(
            // Failed: white base line, drawn under the red dash layer
            eq(get("current_state"), literal(OfflineMap.Download.State.FAILED.ordinal.toLong())),
            color(ContextCompat.getColor(mapView.context, R.color.base_white)),

            // Available or paused: white base line, drawn under the red dash layer
            eq(get("current_state"), literal(OfflineMap.Download.State.AVAILABLE.ordinal.toLong())),
            color(ContextCompat.getColor(mapView.context, R.color.base_white)),
            eq(get("current_state"), literal(OfflineMap.Download.State.PAUSED.ordinal.toLong())),
            color(ContextCompat.getColor(mapView.context, R.color.base_white)),

            // Light green while queued or downloading
            eq(get("current_state"), literal(OfflineMap.Download.State.QUEUED_FOR_DOWNLOAD.ordinal.toLong())),
            color(ContextCompat.getColor(mapView.context, R.color.green_lighten_50)),
            eq(get("current_state"), literal(OfflineMap.Download.State.DOWNLOADING.ordinal.toLong())),
            color(ContextCompat.getColor(mapView.context, R.color.green_lighten_50)),

            // Any other state: green
            color(ContextCompat.getColor(mapView.context, R.color.green_lighten)),
        )
    }
}
