/*
 * Draws the outlines of offline map regions on an Onyx map and passes overlay, area and
 * visible-region calls on to an OnyxOfflineMapOverlayLayer. addOfflineMapGraphicsLayer creates one
 * GeoJSON source and two hidden line layers that read from it. addAllOfflineMapRegions turns each
 * OfflineMap polygon into a feature tagged with its id and download state, encodes the collection
 * on the default dispatcher and writes it into that source on the main dispatcher. Both layers
 * style each feature from its current_state property, and setOfflineMapGraphicsLayerVisibility
 * shows or hides them together.
 */
package com.galrotra.map.onyx

import android.graphics.Bitmap
import com.galrotra.core.measurement.geometry.Rectangle
import com.galrotra.core.measurement.geometry.SquareArea
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.map.onyx.data.toOnyx
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.galrotra.map.plugins.OfflinePlugin
import com.galrotra.onyx.LayerVisibility
import com.galrotra.onyx.api.data.LayerId
import com.galrotra.onyx.api.data.SourceId
import com.galrotra.onyx.api.data.expression.get
import com.galrotra.onyx.api.data.expression.match
import com.galrotra.onyx.api.data.filter.anyOf
import com.galrotra.onyx.api.data.layer.LineJoin
import com.galrotra.onyx.api.data.layer.lineLayer
import com.galrotra.onyx.api.data.source.geojsonSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.serializer
import org.maplibre.spatialk.geojson.FeatureCollection
import org.maplibre.spatialk.geojson.GeoJson
import org.maplibre.spatialk.geojson.GeoJsonObject
import org.maplibre.spatialk.geojson.Polygon
import org.maplibre.spatialk.geojson.dsl.FeatureBuilder
import org.maplibre.spatialk.geojson.dsl.FeatureCollectionBuilder
import org.maplibre.spatialk.geojson.dsl.LineStringBuilder
import org.maplibre.spatialk.geojson.dsl.PolygonBuilder
import org.maplibre.spatialk.geojson.dsl.featureCollectionOf
import kotlin.reflect.KTypeProjection
import kotlin.reflect.typeOf

class OnyxOfflinePlugin(
    private val mapView: OnxOnyxView,
    offlineMapRepository: OfflineMapRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    supportsYards: Boolean,
    outlineColorHex: String
) : OfflinePlugin {

    /**
     * Built from the same view, repository, dispatchers and settings as the plugin; the overlay,
     * max-area and visible-region methods below only forward to it.
     */
    private val offlineMapOverlayLayer = OnyxOfflineMapOverlayLayer(
        mapView,
        offlineMapRepository,
        mainDispatcher,
        defaultDispatcher,
        supportsYards,
        outlineColorHex
    )

    /**
     * Holds the running region update so that a newer list can cancel it; it is set back to null
     * once that update's data has reached the map.
     */
    private var offlineMapRegionJob: Job? = null

    override fun onAddToMap() {
        super.onAddToMap()
    }

    /**
     * Read through mapView on each access instead of being cached.
     */
    private val map
        get() = mapView.map

    override fun addAllOfflineMapRegions(list: List<OfflineMap>) {
        // Cancelling first means only the latest list can reach the source, so a slower, older
        // build cannot overwrite newer data.
        offlineMapRegionJob?.cancel("Starting another addAllOfflineMapRegions()")
        // Launched in mapView.viewScope, so the work also stops when that scope is cancelled.
        offlineMapRegionJob = mapView.viewScope.launch(defaultDispatcher) {
            val collectionBuilder = FeatureCollectionBuilder<Polygon?, JsonObject?>()
            list.forEach { offlineMap ->
                val points = offlineMap.polygon.points
                val featureBuilder = FeatureBuilder<Polygon?, JsonObject?>(null, null)
                val polygonBuilder = PolygonBuilder()
                val ringBuilder = LineStringBuilder()
                // GeoJSON positions are written longitude first, then latitude.
                points.forEach { point ->
                    ringBuilder.add(point.longitude, point.latitude)
                }
                // Close the ring by repeating the first point
                if (points.isNotEmpty()) {
                    ringBuilder.add(points.first().longitude, points.first().latitude)
                }
                polygonBuilder.add(ringBuilder.build())
                featureBuilder.geometry = polygonBuilder.build()
                featureBuilder.properties = buildJsonObject {
                    // These two properties are what boundsLineColorExpression and boundsDashFilter
                    // in the companion read.
                    put(PROPERTY_UUID, offlineMap.id.toString())
                    // The enum name is written unchanged, so a state is only matched when it is
                    // spelled exactly like a STATE_ constant, for example AVAILABLE.
                    put(PROPERTY_CURRENT_STATE, offlineMap.download.state.name)
                }
                collectionBuilder.add(featureBuilder.build())
            }
            val collection = collectionBuilder.build()

            // Star-projected types fall back to the polymorphic GeoJSON serializer
            val type = typeOf<FeatureCollection<Polygon?, JsonObject?>>()
            val jsonFormat = GeoJson.jsonFormat
            // A star-projected argument has no concrete serializer, so the polymorphic
            // GeoJsonObject serializer is used; otherwise the module resolves one for the full
            // FeatureCollection type.
            val serializer: KSerializer<*> = if (type.arguments.any { it == KTypeProjection.STAR }) {
                GeoJsonObject.serializer()
            } else {
                jsonFormat.serializersModule.serializer(type)
            }
            // The cast is unchecked because the serializer above was chosen as KSerializer<*>.
            @Suppress("UNCHECKED_CAST")
            val featureCollectionJson = jsonFormat.encodeToString(
                serializer as SerializationStrategy<FeatureCollection<Polygon?, JsonObject?>>,
                collection
            )

            // Style changes are made on the main dispatcher, while building and encoding stay on
            // the default one.
            withContext(mainDispatcher) {
                // Replaces the whole contents of the source that addOfflineMapGraphicsLayer
                // creates.
                map.style.updateSourceData(
                    SourceId(SOURCE_DOWNLOADED_MAP_BOUNDS),
                    featureCollectionJson,
                )
                offlineMapRegionJob = null
            }
        }
    }

    override fun addOfflineMapGraphicsLayer() {
        // Each add is guarded by an existence check, so calling this again keeps the existing
        // source, layers and their visibility.
        if (!map.style.hasSource(SourceId(SOURCE_DOWNLOADED_MAP_BOUNDS))) {
            map.style.addSource(
                SourceId(SOURCE_DOWNLOADED_MAP_BOUNDS),
                geojsonSource {
                    // Starts as an empty feature collection until addAllOfflineMapRegions fills
                    // it.
                    data(featureCollectionOf())
                }
            )
        }
        // Both line layers are inserted before this reference layer.
        val positionReferenceLayer = MapLayerFold.OFFLINE_BOUNDS.layerId.toOnyx()

        if (!map.style.hasLayer(LayerId(LAYER_DOWNLOADED_MAP_BOUNDS))) {
            map.style.addLayerBefore(
                lineLayer(LAYER_DOWNLOADED_MAP_BOUNDS) {
                    source(SOURCE_DOWNLOADED_MAP_BOUNDS)
                    paint {
                        lineWidth(3.0)
                        // The color is chosen per feature from its current_state.
                        lineColor(boundsLineColorExpression)
                    }
                    layout {
                        lineJoin(LineJoin.MITER)
                    }
                },
                positionReferenceLayer
            )
            // New layers start hidden until setOfflineMapGraphicsLayerVisibility(true) is called.
            map.style.setLayerVisibility(LayerId(LAYER_DOWNLOADED_MAP_BOUNDS), LayerVisibility.NONE)
        }
        if (!map.style.hasLayer(LayerId(LAYER_DOWNLOADED_MAP_BOUNDS_FG_DASH))) {
            map.style.addLayerBefore(
                lineLayer(LAYER_DOWNLOADED_MAP_BOUNDS_FG_DASH) {
                    source(SOURCE_DOWNLOADED_MAP_BOUNDS)
                    // Only features that pass boundsDashFilter get this dashed line in addition to
                    // the base line, so queued or downloading regions show the base line alone.
                    filter(boundsDashFilter)
                    paint {
                        lineWidth(3.0)
                        lineColor("#DB0000")
                        // Alternates a dash of length 2 with a gap of length 1.
                        lineDasharray(2.0, 1.0)
                    }
                    layout {
                        lineJoin(LineJoin.MITER)
                    }
                },
                positionReferenceLayer
            )
            map.style.setLayerVisibility(LayerId(LAYER_DOWNLOADED_MAP_BOUNDS_FG_DASH), LayerVisibility.NONE)
        }
    }

    /**
     * Both layers always receive the same visibility.
     */
    override fun setOfflineMapGraphicsLayerVisibility(visible: Boolean) {
        val visibility = if (visible) LayerVisibility.VISIBLE else LayerVisibility.NONE
        map.style.setLayerVisibility(LayerId(LAYER_DOWNLOADED_MAP_BOUNDS), visibility)
        map.style.setLayerVisibility(LayerId(LAYER_DOWNLOADED_MAP_BOUNDS_FG_DASH), visibility)
    }

    override fun switchOfflineMode(offlineMapsOn: Boolean) {
        // Not implemented yet
        OnyxStub()
    }

    override fun setNetworkAvailability(isAvailable: Boolean) {
        // Not implemented yet
        OnyxStub(false)
    }

    override fun addOfflineMapOverlayLayer() {
        offlineMapOverlayLayer.addOfflineMapOverlayLayer()
    }

    override fun setOfflineMapOverlayLayerVisibility(visible: Boolean) {
        offlineMapOverlayLayer.toggleOfflineMapOverlayLayerVisibility(visible)
    }

    override fun setMaxOfflineMapArea(maxArea: SquareArea) {
        offlineMapOverlayLayer.setMaxArea(maxArea)
    }

    override fun setOfflineMapVisibleRegion(visibleRegion: Rectangle) {
        offlineMapOverlayLayer.setVisibleMapRegion(visibleRegion)
    }

    /**
     * Only the zoom gesture flag on the view is changed.
     */
    override fun toggleUserZoom(isEnabled: Boolean) {
        mapView.gestures.zoomEnabled = isEnabled
    }

    /**
     * The callback runs inside the coroutine launched in viewScope after map.snapshot() returns,
     * not on the caller's stack; if the scope is cancelled first, the callback is not called.
     */
    override fun getMapSnapshot(onSnapshot: (Bitmap) -> Unit) {
        mapView.viewScope.launch {
            val bitmap = map.snapshot()
            onSnapshot(bitmap)
        }
    }

    private companion object {
        /**
         * The source and the base layer use the same string, wrapped as SourceId or LayerId
         * depending on use.
         */
        private const val SOURCE_DOWNLOADED_MAP_BOUNDS = "downloaded-map-bounds"
        private const val LAYER_DOWNLOADED_MAP_BOUNDS = "downloaded-map-bounds"
        /**
         * The backslash escapes the dollar sign, so the id contains a literal $ and differs from
         * the base layer id.
         */
        private const val LAYER_DOWNLOADED_MAP_BOUNDS_FG_DASH = "downloaded-map-bounds\$fg_dash"
        private const val PROPERTY_CURRENT_STATE = "current_state"
        private const val PROPERTY_UUID = "uuid"
        /**
         * These must equal the names written at the properties step, since both the expression and
         * the filter compare against them as plain strings.
         */
        private const val STATE_AVAILABLE = "AVAILABLE"
        private const val STATE_DOWNLOADING = "DOWNLOADING"
        private const val STATE_FAILED = "FAILED"
        private const val STATE_PAUSED = "PAUSED"
        private const val STATE_QUEUED = "QUEUED_FOR_DOWNLOAD"

        /**
         * FAILED, AVAILABLE and PAUSED give #FFFFFF, QUEUED_FOR_DOWNLOAD and DOWNLOADING give an
         * rgba color with alpha 0.47, and any other value falls back to #84D400.
         */
        private val boundsLineColorExpression =
            match(get(PROPERTY_CURRENT_STATE)) {
                on(STATE_FAILED, "#FFFFFF")
                on(STATE_AVAILABLE, "#FFFFFF")
                on(STATE_PAUSED, "#FFFFFF")
                on(STATE_QUEUED, "rgba(132, 212, 0, 0.47)")
                on(STATE_DOWNLOADING, "rgba(132, 212, 0, 0.47)")
                fallback("#84D400")
            }

        /**
         * A feature passes if its state equals any one of these, so exactly the three states drawn
         * #FFFFFF by the base layer also get the #DB0000 dash.
         */
        private val boundsDashFilter = anyOf {
            property(PROPERTY_CURRENT_STATE).equalTo(STATE_FAILED)
            property(PROPERTY_CURRENT_STATE).equalTo(STATE_AVAILABLE)
            property(PROPERTY_CURRENT_STATE).equalTo(STATE_PAUSED)
        }
    }
}
