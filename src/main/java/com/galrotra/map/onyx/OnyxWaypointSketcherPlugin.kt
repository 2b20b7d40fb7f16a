/*
 * Draws one sketched waypoint on the Onyx map using a single GeoJSON source and two symbol layers
 * that read it. addLayer must run first: it registers the source as an empty collection, adds an
 * icon layer ahead of the search fold's layer, then a highlight layer ahead of the icon layer.
 * start replaces the source contents with a collection holding one feature, and stop empties the
 * source again while leaving the layers in place. Both go through updateSourceData.
 */
package com.galrotra.map.onyx

import com.mapbox.geojson.Feature
import com.galrotra.map.onyx.data.toOnyx
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.galrotra.map.plugins.WaypointSketcherPlugin
import com.galrotra.onyx.api.OnyxMap
import com.galrotra.onyx.api.data.LayerId
import com.galrotra.onyx.api.data.SourceId
import com.galrotra.onyx.api.data.expression.caseExpr
import com.galrotra.onyx.api.data.expression.concat
import com.galrotra.onyx.api.data.expression.get
import com.galrotra.onyx.api.data.expression.has
import com.galrotra.onyx.api.data.expression.literal
import com.galrotra.onyx.api.data.filter.allOf
import com.galrotra.onyx.api.data.layer.symbolLayer
import com.galrotra.onyx.api.data.source.geojsonSource
import org.maplibre.spatialk.geojson.dsl.featureCollectionOf

class OnyxWaypointSketcherPlugin(
    val mapView: OnxOnyxView
) : WaypointSketcherPlugin {

    /**
     * Read from the view on each access instead of being stored in the plugin.
     */
    private val map: OnyxMap
        get() = mapView.map

    override fun addLayer(waypointOffset: Float, highlightOffset: Float) {
        map.style.addSource(
            SourceId(SKETCH_WAYPOINT_SOURCE_NAME),
            geojsonSource {
                data(featureCollectionOf())
            }
        )

        map.style.addLayerBefore(
            symbolLayer(SKETCH_WAYPOINT_LAYER_NAME_ICON) {
                source(SKETCH_WAYPOINT_SOURCE_NAME)

                layout {
                    // The image name is joined from feature properties, so an icon "Tent" with
                    // colours "red" and "white" gives "waypoint_Tent_red_white". A feature without
                    // "icon" gives "waypoint_Location_red_white".
                    iconImage(
                        concat(
                            caseExpr {
                                branch(
                                    has("icon"),
                                    concat(literal("waypoint_"), get("icon"))
                                )
                                fallback(literal("waypoint_Location"))
                            },
                            literal("_"),
                            get("waypoint_background_color"),
                            literal("_"),
                            get("waypoint_foreground_color")
                        )
                    )
                    iconAllowOverlap(true)
                    iconIgnorePlacement(true)
                    // A negative y offset raises the icon by waypointOffset.
                    iconOffset(0.0, -waypointOffset.toDouble())
                }
            },
            MapLayerFold.SEARCH.layerId.toOnyx()
        )

        map.style.addLayerBefore(
            symbolLayer(SKETCH_WAYPOINT_LAYER_NAME_HIGHLIGHT) {
                source(SKETCH_WAYPOINT_SOURCE_NAME)
                // Only features that carry "highlight_icon" are drawn here, and that property is
                // used directly as the image name.
                filter(
                    allOf {
                        property("highlight_icon").exists()
                    }
                )

                layout {
                    iconImage(
                        get("highlight_icon")
                    )
                    iconAllowOverlap(true)
                    iconIgnorePlacement(true)
                    iconOffset(0.0, -highlightOffset.toDouble())
                }
            },
            LayerId(SKETCH_WAYPOINT_LAYER_NAME_ICON)
        )
    }

    override fun start(waypointFeature: Feature) {
        // Wrap the single feature in a FeatureCollection
        updateSourceData("{\"type\":\"FeatureCollection\",\"features\":[" + waypointFeature.toJson() + "]}")
    }

    override fun stop() {
        // The drawing is cleared by replacing the source data, so a later start can reuse the same
        // layers.
        updateSourceData(EMPTY_FEATURE_COLLECTION)
    }

    /**
     * Sends the raw GeoJSON string to the source that addLayer registered. The string is passed on
     * without checks.
     */
    fun updateSourceData(geoJson: String) {
        map.style.updateSourceData(
            SourceId(SKETCH_WAYPOINT_SOURCE_NAME),
            geoJson
        )
    }

    companion object {
        internal const val SKETCH_WAYPOINT_SOURCE_NAME = "sketchWaypoint"
        const val SKETCH_WAYPOINT_LAYER_NAME_ICON = "sketchWaypointIcon"
        const val SKETCH_WAYPOINT_LAYER_NAME_HIGHLIGHT = "sketchWaypointHighlight"
    }
}
