/*
 * Draws a range ring around each waypoint that has a radius: a crosshair, a small centre circle, a
 * coloured border and two distance labels. All features live in one GeoJSON source, and eight
 * layers read from it, each filtered on its own boolean feature property. addWaypointRadiusLayer
 * must run first to create the source and the layers. applyWaypointRadiusFeatures then rebuilds
 * the whole feature collection on a background coroutine and hands it to the source on the main
 * thread. The per-layer style callbacks read colours and label text from properties set on each
 * feature.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins.layers

import androidx.core.content.ContextCompat
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.all
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.get
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.turf.TurfTransformation
import com.galrotra.common.color.RGBAColor
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.LatLngBounds
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.RuntimeLayerDefinition
import com.galrotra.map.RuntimeLayerType
import com.galrotra.map.layers.WaypointRadiusLayerConstants
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbLayerComponent
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.R
import com.galrotra.galrotra.markups.waypoints.getForegroundColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MbWaypointRadiusLayer(
    val mapView: ONXMapboxView,
) {
    /**
     * The cast throws ClassCastException if the view's layer component is any other type, because
     * createAndAddLayer is only reached through MbLayerComponent.
     */
    val layers = mapView.layers as MbLayerComponent

    /**
     * Holds the build in flight so a newer call can cancel it; only the latest waypoint list
     * should reach the source.
     */
    private var radiusJob: Job? = null

    /**
     * Returns null while the style is not loaded or before addWaypointRadiusLayer has added the
     * source, and callers then skip the update.
     */
    fun getWaypointRadiusGeoJsonSource(): GeoJsonSource? {
        return mapView.style?.getSourceAs("waypoint-radius-source-id")
    }

    /**
     * Layers are created only in the branch that also adds the source, so once the source exists a
     * repeat call adds nothing.
     */
    fun addWaypointRadiusLayer() {
        val waypointRadiusSource =
            mapView.style?.getSource("waypoint-radius-source-id")
        if (waypointRadiusSource == null) {
            mapView.style?.addSource(
                GeoJsonSource.createEmpty("waypoint-radius-source-id")
                    .buffer(0)
                    .build(),
            )
            // The outer fill sits below the WAYPOINT fold so waypoint icons draw over the ring.
            // Each later layer is placed above the one before it, giving this bottom-to-top order:
            // outer fill, inner fill, horizontal line, vertical line, centre circle, border, inner
            // label, outer label.
            layers.createAndAddLayer(
                RuntimeLayerDefinition(
                    type = RuntimeLayerType.FILL,
                    layerId = "radius-outer-fill-layer",
                    sourceId = "waypoint-radius-source-id",
                ),
                filter = all(get("radius-outer-fill-prop")),
                ::addOuterFillProps,
                belowFold = MapLayerFold.WAYPOINT,
            )
            layers.createAndAddLayer(
                RuntimeLayerDefinition(
                    type = RuntimeLayerType.FILL,
                    layerId = "radius-inner-fill-layer",
                    sourceId = "waypoint-radius-source-id",
                ),
                filter = all(get("radius-inner-fill-prop")),
                ::addInnerFillProps,
                aboveLayer = "radius-outer-fill-layer",
            )
            // All three reticle line layers share addReticleLineProps, so the crosshair and the
            // centre circle get the same thin white stroke.
            layers.createAndAddLayer(
                RuntimeLayerDefinition(
                    type = RuntimeLayerType.LINE,
                    layerId = "radius-horizontal-line-layer",
                    sourceId = "waypoint-radius-source-id",
                ),
                filter = all(get("radius-horizontal-line-prop")),
                ::addReticleLineProps,
                aboveLayer = "radius-inner-fill-layer",
            )
            layers.createAndAddLayer(
                RuntimeLayerDefinition(
                    type = RuntimeLayerType.LINE,
                    layerId = "radius-vertical-line-layer",
                    sourceId = "waypoint-radius-source-id",
                ),
                filter = all(get("radius-vertical-line-prop")),
                ::addReticleLineProps,
                aboveLayer = "radius-horizontal-line-layer",
            )
            layers.createAndAddLayer(
                RuntimeLayerDefinition(
                    type = RuntimeLayerType.LINE,
                    layerId = "radius-circle-line-layer",
                    sourceId = "waypoint-radius-source-id",
                ),
                filter = all(get("radius-circle-line-prop")),
                ::addReticleLineProps,
                aboveLayer = "radius-vertical-line-layer",
            )
            layers.createAndAddLayer(
                RuntimeLayerDefinition(
                    type = RuntimeLayerType.LINE,
                    layerId = "radius-outer-border-line-layer",
                    sourceId = "waypoint-radius-source-id",
                ),
                filter = all(get("radius-outer-border-line-prop")),
                ::addOuterBorderLineProps,
                aboveLayer = "radius-circle-line-layer",
            )
            layers.createAndAddLayer(
                RuntimeLayerDefinition(
                    type = RuntimeLayerType.SYMBOL,
                    layerId = "radius-inner-range-symbol-layer",
                    sourceId = "waypoint-radius-source-id",
                ),
                filter = all(get("radius-inner-range-symbol-prop")),
                ::addInnerRangeSymbolProps,
                aboveLayer = "radius-outer-border-line-layer",
            )
            layers.createAndAddLayer(
                RuntimeLayerDefinition(
                    type = RuntimeLayerType.SYMBOL,
                    layerId = "radius-outer-range-symbol-layer",
                    sourceId = "waypoint-radius-source-id",
                ),
                filter = all(get("radius-outer-range-symbol-prop")),
                ::addOuterRangeSymbolProps,
                aboveLayer = "radius-inner-range-symbol-layer",
            )
        }
    }

    /**
     * Waypoints whose radius has no displayDistance add no features. Example: 100 yards gives an
     * outer ring of 100, an inner ring of 50, a centre circle of about 7.14 (100 / 14), and labels
     * reading 50 and 100 yd. At 40 yards the inner ring is 20 and the centre circle is left out.
     */
    fun applyWaypointRadiusFeatures(waypoints: List<Waypoint>) {
        // Cancelling first keeps an older, slower build from overwriting a newer one.
        radiusJob?.cancel()
        // Turf circle generation runs on Default. withContext checks for cancellation on entry, so
        // a cancelled build never reaches the source.
        radiusJob = mapView.viewScope.launch(Dispatchers.Default) {
            val locationResult = waypoints.flatMap { waypoint ->
                waypoint.radius.displayDistance?.let {
                    val distanceFromCenter = it
                    // A missing unit falls back to yards, which also picks the " yd" suffix and
                    // the 50-yard rule for the centre circle.
                    val radiusInTurfUnit = waypoint.radius.unit?.getTurfUnit() ?: "yards"
                    val center =
                        Point.fromLngLat(waypoint.leftLongitude, waypoint.topLatitude)
                    val innerRadius = distanceFromCenter / 2
                    val fillColor = waypoint.getForegroundColor(mapView.context)
                    val innerCircle =
                        TurfTransformation.circle(center, innerRadius, radiusInTurfUnit)
                    val outerCircle =
                        TurfTransformation.circle(center, distanceFromCenter, radiusInTurfUnit)
                    // The centre circle's radius is one fourteenth of the full radius.
                    val reticleCircle =
                        TurfTransformation.circle(
                            center,
                            distanceFromCenter / 14,
                            radiusInTurfUnit,
                        )

                    // Features for one waypoint in order: outer fill, inner fill, border, inner
                    // label, crosshair lines, outer label, and optionally the centre circle. Draw
                    // order still comes from the layer stacking, not from this list.
                    buildList {
                        addFillFeatures(this, innerCircle, outerCircle, fillColor)
                        addInnerBoundsFeatures(
                            this,
                            innerCircle,
                            innerRadius,
                            radiusInTurfUnit,
                        )
                        addOuterBoundsFeatures(
                            this,
                            outerCircle,
                            distanceFromCenter,
                            radiusInTurfUnit,
                        )
                        // The centre circle is tagged here rather than in a helper, and only when
                        // showReticleCircle allows it.
                        if (showReticleCircle(distanceFromCenter, radiusInTurfUnit)) {
                            add(Feature.fromGeometry(reticleCircle).apply {
                                addProperty(
                                    "radius-circle-line-prop",
                                    JsonPrimitive(true),
                                )
                            })
                        }
                    }
                }.orEmpty()
            }

            // The source is updated on Main. An empty result clears every ring, and a missing
            // source drops the update.
            withContext(Dispatchers.Main) {
                getWaypointRadiusGeoJsonSource()?.featureCollection(
                    FeatureCollection.fromFeatures(locationResult),
                )
            }
        }
    }

    /**
     * The fill colour is read per feature from "radius-outer-fill-color", so each waypoint's ring
     * takes its own colour at 0.3 opacity.
     */
    fun addOuterFillProps(layer: Layer) {
        (layer as FillLayer).apply {
            fillOpacity(0.3)
            fillColor(get("radius-outer-fill-color"))
        }
    }

    /**
     * A fixed white at 0.125 opacity laid over the outer fill lightens the inner half of the ring.
     */
    fun addInnerFillProps(layer: Layer) {
        (layer as FillLayer).apply {
            fillOpacity(0.125)
            fillColor(ContextCompat.getColor(mapView.context, R.color.base_white))
        }
    }

    fun addReticleLineProps(layer: Layer) {
        (layer as LineLayer).apply {
            lineColor(ContextCompat.getColor(mapView.context, R.color.base_white))
            lineWidth(0.5)
        }
    }

    /**
     * The border colour comes from the feature property set to the same colour as the fill, drawn
     * at a width of 1.5.
     */
    fun addOuterBorderLineProps(layer: Layer) {
        (layer as LineLayer).apply {
            lineColor(get("radius-outer-border-line-color"))
            lineWidth(1.5)
        }
    }

    /**
     * Label text comes from each feature's inner range text property.
     */
    fun addInnerRangeSymbolProps(layer: Layer) =
        addRangeSymbolProperties(layer, "radius-inner-range-text-prop")

    /**
     * Label text comes from each feature's outer range text property.
     */
    fun addOuterRangeSymbolProps(layer: Layer) =
        addRangeSymbolProperties(layer, "radius-outer-range-text-prop")

    /**
     * The anchor point sits on the ring's east edge at the centre latitude. The text offset is in
     * ems, so (-2, -0.6) moves the label left and up into the ring.
     */
    fun addRangeSymbolProperties(layer: Layer, textProp: String) {
        (layer as SymbolLayer).apply {
            symbolPlacement(SymbolPlacement.POINT)
            textColor("White")
            textSize(12.0)
            textFont(WaypointRadiusLayerConstants.TEXT_FONT)
            textField(get(textProp))
            textOffset(
                listOf(
                    -2.0,
                    -0.6,
                ),
            )
        }
    }

    /**
     * The outer polygon is added twice, once flagged for the fill and once for the border line,
     * because each layer accepts only features with its own flag. The colour is stored as a Mapbox
     * literal so the style expressions can read it.
     */
    fun addFillFeatures(
        list: MutableList<Feature>,
        innerCircle: Polygon,
        outerCircle: Polygon,
        fillColor: RGBAColor,
    ) {
        list.addAll(
            listOf(
                Feature.fromGeometry(outerCircle).apply {
                    addProperty(
                        "radius-outer-fill-prop",
                        JsonPrimitive(true),
                    )
                    addProperty(
                        "radius-outer-fill-color",
                        JsonPrimitive(fillColor.toMapboxLiteral()),
                    )
                },
                Feature.fromGeometry(innerCircle).apply {
                    addProperty(
                        "radius-inner-fill-prop",
                        JsonPrimitive(true),
                    )
                },
                Feature.fromGeometry(outerCircle).apply {
                    addProperty(
                        "radius-outer-border-line-color",
                        JsonPrimitive(fillColor.toMapboxLiteral()),
                    )
                    addProperty(
                        "radius-outer-border-line-prop",
                        JsonPrimitive(true),
                    )
                },
            ),
        )
    }

    /**
     * The label point is the east edge of the inner ring's bounding box at the box's centre
     * latitude. If the polygon has no outer ring, nothing is added. The text shows the inner
     * radius, which is half the full distance, in the waypoint's unit.
     */
    fun addInnerBoundsFeatures(
        list: MutableList<Feature>,
        innerCircle: Polygon,
        distance: Double,
        turfUnit: String,
    ) {
        // The bounding box is built from every vertex of the circle polygon.
        val innerBounds = innerCircle.outer()?.let { buildLatLongBounds(it.coordinates()) }

        innerBounds?.let {
            val inner = Point.fromLngLat(
                innerBounds.northeast.longitude,
                innerBounds.center.latitude,
            )

            list.add(
                Feature.fromGeometry(inner).apply {
                    addProperty(
                        "radius-inner-range-symbol-prop",
                        JsonPrimitive(true),
                    )
                    addProperty(
                        "radius-inner-range-text-prop",
                        JsonPrimitive(
                            WaypointRadiusLayerConstants.formatDistance(
                                distance,
                                getRangeTextSuffix(turfUnit),
                            ),
                        ),
                    )
                },
            )
        }
    }

    /**
     * Adds both crosshair lines spanning the outer ring's bounding box, plus the outer label at
     * the box's east edge and centre latitude. Nothing is added if the polygon has no outer ring.
     */
    fun addOuterBoundsFeatures(
        list: MutableList<Feature>,
        outerCircle: Polygon,
        distance: Double,
        turfUnit: String,
    ) {
        val bounds = outerCircle.outer()?.let { buildLatLongBounds(it.coordinates()) }

        bounds?.let {
            list.add(
                Feature.fromGeometry(LineString.fromLngLats(horizontalLineCoordinates(bounds)))
                    .apply {
                        addProperty(
                            "radius-horizontal-line-prop",
                            JsonPrimitive(true),
                        )
                    },
            )

            list.add(
                Feature.fromGeometry(LineString.fromLngLats(verticalLineCoordinates(bounds))).apply {
                    addProperty(
                        "radius-vertical-line-prop",
                        JsonPrimitive(true),
                    )
                },
            )

            // Placed like the inner label, but on the full-radius box, so the two labels line up
            // on one horizontal line at different distances east of the centre.
            val outer = Point.fromLngLat(
                bounds.northeast.longitude,
                bounds.center.latitude,
            )
            list.add(
                Feature.fromGeometry(outer).apply {
                    addProperty(
                        "radius-outer-range-symbol-prop",
                        JsonPrimitive(true),
                    )
                    addProperty(
                        "radius-outer-range-text-prop",
                        JsonPrimitive(
                            WaypointRadiusLayerConstants.formatDistance(
                                distance,
                                getRangeTextSuffix(turfUnit),
                            ),
                        ),
                    )
                },
            )
        }
    }

    /**
     * Each Mapbox point is converted to the ONX point type so the bounds can be built with
     * LatLngBounds.Builder.
     */
    fun buildLatLongBounds(points: List<Point>) =
        LatLngBounds.Builder().also { builder ->
            points.forEach { point -> builder.include(point.toONXPoint()) }
        }.build()

    /**
     * Runs from the west to the east edge along the box's centre latitude.
     */
    fun horizontalLineCoordinates(bounds: LatLngBounds) =
        arrayListOf(
            Point.fromLngLat(bounds.southwest.longitude, bounds.center.latitude),
            Point.fromLngLat(bounds.northeast.longitude, bounds.center.latitude),
        )

    /**
     * Runs from the north to the south edge along the box's centre longitude.
     */
    fun verticalLineCoordinates(bounds: LatLngBounds) =
        arrayListOf(
            Point.fromLngLat(bounds.center.longitude, bounds.northeast.latitude),
            Point.fromLngLat(bounds.center.longitude, bounds.southwest.latitude),
        )

    /**
     * Only miles and yards get a unit suffix. Every other Turf unit string, such as "meters", gets
     * " N/A", while the number is still in that unit.
     */
    fun getRangeTextSuffix(turfUnit: String) =
        when (turfUnit) {
            "miles" -> " mi"
            "yards" -> " yd"
            else -> " N/A"
        }

    /**
     * For yards, the centre circle is shown only above 50, so exactly 50 hides it. Every other
     * unit always shows it, whatever the distance.
     */
    fun showReticleCircle(distance: Double, turfUnit: String) =
        when (turfUnit) {
            "yards" -> distance > 50.0
            else -> true
        }

    /**
     * This when has no else branch, so every DistanceUnit constant must appear. A new constant
     * needs its own Turf unit name here before the code compiles.
     */
    fun DistanceUnit.getTurfUnit() =
        when (this) {
            DistanceUnit.CENTIMETER -> "centimeters"
            DistanceUnit.FOOT -> "feet"
            DistanceUnit.INCH -> "inches"
            DistanceUnit.KILOMETER -> "kilometers"
            DistanceUnit.MILE -> "miles"
            DistanceUnit.METER -> "meters"
            DistanceUnit.YARD -> "yards"
        }
}
