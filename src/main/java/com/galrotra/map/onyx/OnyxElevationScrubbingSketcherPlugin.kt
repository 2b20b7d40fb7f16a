/*
 * Draws an elevation scrubbing marker on the Onyx map: one GeoJSON source feeds a circle layer for
 * the point and a symbol layer for an info-box image. addLayer creates the source and both layers
 * when they are missing. start writes the point stored by the last setScrubbingPoint call into the
 * source as a single feature, so that call must come first. With a null point, start does nothing.
 * stop replaces the source data with EMPTY_FEATURE_COLLECTION. loadElevationScrubbingImage renders
 * the data to a bitmap under the name the symbol layer's iconImage uses.
 */
package com.galrotra.map.onyx

import android.graphics.Bitmap

import com.galrotra.common.elevation.data.ElevationScrubbingData
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.onyx.data.toOnyx
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.galrotra.map.plugins.ElevationScrubbingSketcherPlugin
import com.galrotra.onyx.api.data.LayerId
import com.galrotra.onyx.api.data.SourceId
import com.galrotra.onyx.api.data.layer.Anchor
import com.galrotra.onyx.api.data.layer.circleLayer
import com.galrotra.onyx.api.data.layer.symbolLayer
import com.galrotra.onyx.api.data.source.geojsonSource

import kotlinx.serialization.json.buildJsonObject

import org.maplibre.spatialk.geojson.Point
import org.maplibre.spatialk.geojson.dsl.featureCollectionOf

class OnyxElevationScrubbingSketcherPlugin(
    private val mapView: OnxOnyxView,
    private val generateInfoBoxBitmap: (ElevationScrubbingData) -> Bitmap,
) : ElevationScrubbingSketcherPlugin {
    /**
     * This getter reads mapView.map on each access rather than keeping a reference.
     */
    private val map get() = mapView.map

    override fun addLayer() {
        val sourceId = SourceId(ElevationScrubbingSketcherPlugin.ELEVATION_SCRUBBING_LAYER)
        // The presence checks let addLayer be called repeatedly without re-adding the source or
        // resetting its data.
        if (!map.style.hasSource(sourceId)) {
            map.style.addSource(
                id = sourceId,
                sourceSpec = geojsonSource {
                    // The source starts empty, so nothing is drawn until start supplies a point.
                    data(featureCollectionOf())
                }
            )
        }

        // The circle layer is inserted before the SEARCH fold's layer in the style's layer order.
        val locateMeLayerId = MapLayerFold.SEARCH.layerId.toOnyx()

        if (!map.style.hasLayer(LayerId(ElevationScrubbingSketcherPlugin.ELEVATION_SCRUBBING_POINT_LAYER))) {
            map.style.addLayerBefore(
                circleLayer(ElevationScrubbingSketcherPlugin.ELEVATION_SCRUBBING_POINT_LAYER) {
                    source(ElevationScrubbingSketcherPlugin.ELEVATION_SCRUBBING_LAYER)
                    paint {
                        circleColor("#000000")
                        circleRadius(ElevationScrubbingSketcherPlugin.SCRUBBING_POINT_RADIUS)
                        circleStrokeWidth(ElevationScrubbingSketcherPlugin.SCRUBBING_POINT_STROKE_WIDTH)
                        circleStrokeColor("#FFFFFF")
                    }
                },
                locateMeLayerId,
            )
        }

        if (!map.style.hasLayer(LayerId(ElevationScrubbingSketcherPlugin.ELEVATION_SCRUBBING_INFO_BOX_LAYER))) {
            // Both layers read the same source, so the info box follows the point. It is placed
            // after the point layer in the layer order.
            map.style.addLayerAfter(
                symbolLayer(ElevationScrubbingSketcherPlugin.ELEVATION_SCRUBBING_INFO_BOX_LAYER) {
                    source(ElevationScrubbingSketcherPlugin.ELEVATION_SCRUBBING_LAYER)
                    layout {
                        iconImage("elevationScrubbingInfoBox")
                        iconAllowOverlap(true)
                        // With the TOP_LEFT anchor, the box's top-left corner sits at the point,
                        // shifted by the two offsets.
                        iconAnchor(Anchor.TOP_LEFT)
                        iconOffset(ElevationScrubbingSketcherPlugin.SCRUBBING_INFO_BOX_X_OFFSET, ElevationScrubbingSketcherPlugin.SCRUBBING_INFO_BOX_Y_OFFSET)
                    }
                },
                LayerId(ElevationScrubbingSketcherPlugin.ELEVATION_SCRUBBING_POINT_LAYER),
            )
        }
    }

    /**
     * This field keeps its value after stop, so a later start redraws the same point.
     */
    private var elevationScrubbingPoint: ONXPoint? = null
    override fun setScrubbingPoint(elevationScrubbingPoint: ONXPoint?) {
        this.elevationScrubbingPoint = elevationScrubbingPoint
    }

    override fun start() {
        elevationScrubbingPoint?.let { point ->
            val emptyFeatureCollection = featureCollectionOf {
                // GeoJSON positions take longitude first, then latitude.
                feature(Point(point.longitude, point.latitude)) {
                    properties = buildJsonObject {}
                }
            }
            map.style.updateSourceData(
                SourceId(ElevationScrubbingSketcherPlugin.ELEVATION_SCRUBBING_LAYER),
                emptyFeatureCollection
            )
        }
    }

    override fun stop() {
        // Only the source data is cleared here. The layers and the registered image stay in the
        // style.
        map.style.updateSourceData(
            SourceId(ElevationScrubbingSketcherPlugin.ELEVATION_SCRUBBING_LAYER),
            EMPTY_FEATURE_COLLECTION
        )
    }

    override fun loadElevationScrubbingImage(elevationScrubbingData: ElevationScrubbingData) {
        val bitmap = generateInfoBoxBitmap(elevationScrubbingData)
        // The image name matches the iconImage string in the symbol layer, which is what makes the
        // layer display this bitmap.
        map.style.addImage(
            ELEVATION_SCRUBBING_INFO_BOX_IMAGE,
            bitmap,
        )
    }

    override fun clearElevationScrubbingImage() {
    }

    companion object {
        /**
         * This value must stay equal to the iconImage literal in addLayer.
         */
        private const val ELEVATION_SCRUBBING_INFO_BOX_IMAGE = "elevationScrubbingInfoBox"
    }
}
