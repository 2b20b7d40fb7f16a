/*
 * Draws one trail-camera sketch on a Mapbox map using a shared GeoJSON source and five symbol
 * layers. addLayer must run first to create the source and the layers. start then replaces the
 * source contents with one point feature whose properties tell each layer which icon image to use,
 * and stop empties the source. Archived cameras carry full image names that the archived layers
 * read directly, while other cameras carry color values that the main layer joins into an image
 * name.
 */
package com.galrotra.hunt.mapbox

import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.get
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.literal
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.trailcameras.map.TrailCameraSketcherPlugin
import com.galrotra.location.compass.CompassDirection
import com.galrotra.map.RuntimeLayerDefinition
import com.galrotra.map.RuntimeLayerType
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbLayerComponent
import com.galrotra.map.plugins.MapLayerFold

internal class MbTrailCameraSketcherPlugin(val mapView: ONXMapboxView) : TrailCameraSketcherPlugin {

    /**
     * The cast runs at construction, so a mapView whose layers component is not an
     * MbLayerComponent throws ClassCastException immediately.
     */
    val layers = mapView.layers as MbLayerComponent

    /**
     * Returns null when the style is not loaded or addLayer has not yet added the source.
     */
    fun getSketcherGeoJsonSource(): GeoJsonSource? =
        mapView.style?.getSourceAs("trail-cameras-sketcher-source-id")

    override fun addLayer() {
        // The source starts empty, so the layers added below draw nothing until start fills it.
        mapView.style?.addSource(GeoJsonSource.createEmpty("trail-cameras-sketcher-source-id").build())

        // Each layer in this method uses Expression.all() with no conditions, so it sees every
        // feature; what it draws depends on the property it reads. For example, a feature holding
        // background 10 and foreground 20 gets the image name
        // "trail-cameras-current-placement-10-20". The two overlap flags keep the icon drawn when
        // it collides with other symbols.
        layers.createAndAddLayer(
            definition = RuntimeLayerDefinition(
                type = RuntimeLayerType.SYMBOL,
                layerId = "trail-cameras-sketcher-symbol-layer",
                sourceId = "trail-cameras-sketcher-source-id",
            ),
            filter = Expression.all(),
            belowFold = MapLayerFold.WAYPOINT,
            properties = {
                (it as SymbolLayer)
                    .iconImage(
                        Expression.concat(
                            literal("trail-cameras-current-placement"), literal("-"),
                            get("trail-cameras-background-color"), literal("-"),
                            get("trail-cameras-foreground-color")
                        )
                    ).iconAllowOverlap(true)
                    .iconIgnorePlacement(true)
            }
        )

        // Reads the whole image name from "archived-camera-icon", which start sets only for
        // archived cameras, and sits below the waypoint fold like the main layer.
        layers.createAndAddLayer(
            definition = RuntimeLayerDefinition(
                type = RuntimeLayerType.SYMBOL,
                layerId = "trail-cameras-archived-symbol-layer",
                sourceId = "trail-cameras-sketcher-source-id",
            ),
            filter = Expression.all(),
            belowFold = MapLayerFold.WAYPOINT,
            properties = {
                (it as SymbolLayer).iconImage(Expression.get("archived-camera-icon"))
                    .iconAllowOverlap(true)
                    .iconIgnorePlacement(true)
            }
        )
        // This highlight layer is added after the main layer because it is positioned above that
        // layer by id, so the id must already exist in the style.
        layers.createAndAddLayer(
            definition = RuntimeLayerDefinition(
                type = RuntimeLayerType.SYMBOL,
                layerId = "trail-cameras-placements-symbol-layer",
                sourceId = "trail-cameras-sketcher-source-id",
            ),
            filter = Expression.all(),
            properties = {
                (it as SymbolLayer).iconImage(Expression.get("highlight-icon"))
                    .iconAllowOverlap(true)
                    .iconIgnorePlacement(true)
            },
            aboveLayer = "trail-cameras-sketcher-symbol-layer"
        )
        // The archived highlight follows the same pattern: it sits above the archived layer, and
        // only features carrying "archived-highlight-camera-icon" name an image.
        layers.createAndAddLayer(
            definition = RuntimeLayerDefinition(
                type = RuntimeLayerType.SYMBOL,
                layerId = "trail-cameras-archived-symbol-layer-highlight",
                sourceId = "trail-cameras-sketcher-source-id",
            ),
            filter = Expression.all(),
            properties = {
                (it as SymbolLayer).iconImage(Expression.get("archived-highlight-camera-icon"))
                    .iconAllowOverlap(true)
                    .iconIgnorePlacement(true)
            },
            aboveLayer = "trail-cameras-archived-symbol-layer"
        )
        // Draws beneath the main camera icon; a direction whose name is NE yields the image name
        // "trail-cameras-direction-NE".
        layers.createAndAddLayer(
            definition = RuntimeLayerDefinition(
                type = RuntimeLayerType.SYMBOL,
                layerId = "trail-cameras-direction-sketcher-symbol-layer",
                sourceId = "trail-cameras-sketcher-source-id",
            ),
            filter = Expression.all(),
            properties = {
                (it as SymbolLayer)
                    .iconImage(
                        Expression.concat(
                            literal("trail-cameras-direction"),
                            literal("-"),
                            Expression.get("trail-cameras-direction-prop")
                        )
                    ).iconAllowOverlap(true)
                    .iconIgnorePlacement(true)
            },
            belowLayer = "trail-cameras-sketcher-symbol-layer"
        )
    }

    // we have two types of icons...
    // - for historical - we dont do tinting
    // - default ones - tinted with the given background and foreground colors
    override fun start(
        location: ONXPoint,
        direction: CompassDirection?,
        bgColor: RGBAColor,
        fgColor: RGBAColor,
        highlightPin: Boolean,
        isArchived: Boolean
    ) {
        // fromLngLat takes longitude first, so the argument order here must not be swapped.
        val geometry = Point.fromLngLat(
            location.longitude,
            location.latitude
        )

        // Does nothing without an error if the style or source is missing, so addLayer must
        // already have run on the current style.
        mapView.style?.getSourceAs<GeoJsonSource>("trail-cameras-sketcher-source-id")?.apply {
            val feature = Feature.fromGeometry(geometry)

            // Archived features get no color properties, only the image names the two archived
            // layers read.
            if (isArchived) {
                feature.addStringProperty("archived-camera-icon", "trail-cameras-historical-placement")
                if (highlightPin) {
                    feature.addStringProperty("archived-highlight-camera-icon", "archived-trail-camera-highlight")
                }
            } else {
                // Colors are stored as whatever toAndroidColor returns and become part of the
                // concatenated image name on the main layer.
                feature.addProperty("trail-cameras-background-color", JsonPrimitive(bgColor.toAndroidColor()))
                feature.addProperty("trail-cameras-foreground-color", JsonPrimitive(fgColor.toAndroidColor()))
                if (highlightPin) {
                    feature.addStringProperty("highlight-icon", "trail-camera-highlight")
                }
            }

            // A null direction leaves the property off the feature.
            direction?.let {
                feature.addProperty("trail-cameras-direction-prop", JsonPrimitive(it.name))
            }

            // A one-feature collection replaces whatever was drawn before, so only one sketch is
            // shown at a time.
            val collection = FeatureCollection.fromFeatures(listOf(feature))

            featureCollection(collection)
        }
    }

    override fun stop() {
        // The layers stay in the style, so start can be called again after stop without another
        // addLayer.
        getSketcherGeoJsonSource()?.apply {
            val collection = FeatureCollection.fromFeatures(emptyArray<Feature>())
            featureCollection(collection)
        }
    }
}
