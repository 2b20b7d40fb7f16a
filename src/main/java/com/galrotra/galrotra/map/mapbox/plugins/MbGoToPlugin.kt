/*
 * Draws a route between two points on a Mapbox map. The route is one GeoJSON source shown by three
 * layers: a wide black line, a thin white line and small white circles. addGoToLayer first awaits
 * safeStyleAsync, then creates the source if it is missing, adds the layers and finally completes
 * a deferred. drawGoToLine suspends on that deferred, so it never writes route data before
 * addGoToLayer has finished. Route data replaces the source's contents on each draw, and
 * removeGoToLine swaps in an empty feature collection.
 */
package com.galrotra.galrotra.map.mapbox.plugins

import android.graphics.Color
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.buildMileMarkers
import com.galrotra.map.RuntimeLayerDefinition
import com.galrotra.map.RuntimeLayerType
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbLayerComponent
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.galrotra.map.plugins.GoToPlugin
import kotlinx.coroutines.CompletableDeferred

class MbGoToPlugin(private val mapView: ONXMapboxView) : GoToPlugin {

    private val layers = mapView.layers as MbLayerComponent
    /**
     * Completed only at the end of addGoToLayer, so any drawGoToLine call made earlier waits here
     * until the layers exist.
     */
    private val initializationComplete = CompletableDeferred<Unit>()

    fun getGoToSource() = mapView.style?.getSourceAs<GeoJsonSource>(GO_TO_SOURCE)

    override suspend fun addGoToLayer() {
        mapView.safeStyleAsync()

        // Checking first keeps a repeated call from adding a second source with the same id.
        if (getGoToSource() == null) {
            GeoJsonSource.createEmpty(GO_TO_SOURCE).build().let { jsonSource ->
                mapView.style?.addSource(jsonSource)
            }
        }

        // All three layers read GO_TO_SOURCE, so one data update to that source redraws the lines
        // and the circles together.
        layers.createAndAddLayer(
            RuntimeLayerDefinition(
                type = RuntimeLayerType.LINE,
                layerId = "goToBackgroundLine",
                sourceId = GO_TO_SOURCE,
            ),
            null,
            properties = ::lineBackground,
        )
        layers.createAndAddLayer(
            definition =  RuntimeLayerDefinition(
                type = RuntimeLayerType.LINE,
                layerId = "goToForegroundLine",
                sourceId = GO_TO_SOURCE,
            ),
            null,
            properties = ::lineForeground,
        )

        layers.createAndAddLayer(
            definition = RuntimeLayerDefinition(
                type = RuntimeLayerType.CIRCLE,
                layerId = "goToPointsLayer",
                sourceId = GO_TO_SOURCE,
            ),
            null,
            properties = ::goToPoints,
        )

        initializationComplete.complete(Unit)
    }

    override suspend fun drawGoToLine(
        from: ONXPoint,
        to: ONXPoint,
        unitSystem: UnitSystem
    ) {
        initializationComplete.await()
        val mileMarkers = buildMileMarkers(from = from, to = to, unitSystem = unitSystem)

        val geoJson = JsonObject().apply {
            addProperty("type", "FeatureCollection")
            add("features", JsonArray().also { array ->
                mileMarkers.forEachIndexed { index, point ->
                    if (index < mileMarkers.lastIndex) {
                        val nextPoint = mileMarkers[index + 1]
                        array.add(JsonObject().apply {
                            addProperty("type", "Feature")
                            add("geometry", JsonObject().apply {
                                addProperty("type", "LineString")
                                add("coordinates", JsonArray().also {
                                    // GeoJSON puts longitude before latitude in each coordinate
                                    // pair.
                                    it.add(JsonArray().also { c ->
                                        c.add(point.longitude)
                                        c.add(point.latitude)

                                    })
                                    it.add(JsonArray().also { c ->
                                        c.add(nextPoint.longitude)
                                        c.add(nextPoint.latitude)
                                    })
                                })
                            })

                            // The properties object stays empty because the layers use fixed paint
                            // values rather than per-feature data.
                            add("properties", JsonObject())
                        })
                    }
                }
            })
        }

        // If the style or the source is missing, the safe calls skip the update and nothing is
        // drawn.
        mapView.style?.getSourceAs<GeoJsonSource>(GO_TO_SOURCE)?.data(geoJson.toString())
    }

    /**
     * Unlike drawGoToLine, this does not wait for initialization; before the source exists it does
     * nothing.
     */
    override fun removeGoToLine() {
        mapView.style?.getSourceAs<GeoJsonSource>(GO_TO_SOURCE)?.let { source ->
            JsonObject().apply {
                addProperty("type", "FeatureCollection")
                add("features", JsonArray())
            }.also {
                source.data(it.toString())
            }
        }
    }

    /**
     * The cast relies on this being passed only for a layer created as RuntimeLayerType.LINE, as
     * addGoToLayer does.
     */
    fun lineBackground(layer: Layer) {
        (layer as LineLayer)
            .lineColor(Color.parseColor("#000000"))
            .lineWidth(5.0)
            .lineJoin(LineJoin.ROUND)
    }

    fun lineForeground(layer: Layer) {
        (layer as LineLayer)
            .lineColor(Color.parseColor("#ffffff"))
            .lineWidth(1.0)
            .lineJoin(LineJoin.ROUND)
    }

    /**
     * The cast relies on this being passed only for the CIRCLE layer definition in addGoToLayer.
     */
    fun goToPoints(layer: Layer) {
        (layer as CircleLayer)
            .circleColor(Color.parseColor("#ffffff"))
            .circleRadius(2.5)
            .circleStrokeColor(Color.WHITE)
    }

    companion object {
        /**
         * This id names the source and is also used as the sourceId of every layer added here.
         */
        const val GO_TO_SOURCE = "goToLineSource"
    }
}
