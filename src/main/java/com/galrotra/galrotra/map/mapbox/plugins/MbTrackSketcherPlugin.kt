/*
 * Draws a track being sketched through a stack of Mapbox line and circle layers that all read one
 * GeoJSON source, "sketchTrack". addLayer must run first, because setSketchTrackLayerJson does
 * nothing while the style or that source is missing. Each setter passes its value to the lazily
 * built MapboxTrackSketcher, then redraw rebuilds the sketcher's feature collection and writes it
 * into the source. stop clears the sketcher and swaps in an empty collection but leaves the layers
 * in place. The layer filters pick features by their drawLine, showOutline, style and point
 * properties.
 */
package com.galrotra.galrotra.map.mapbox.plugins

import android.graphics.Color

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.all
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.any
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.eq
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.get
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.literal
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.not
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ScrubbingData
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.galrotra.map.mapbox.MapboxTrackSketcher
import com.galrotra.galrotra.map.mapbox.MbMarkupStyleProperties
import com.galrotra.galrotra.map.plugins.TrackSketcherPlugin

class MbTrackSketcherPlugin(private val mapView: ONXMapboxView) : TrackSketcherPlugin {
    /**
     * Created on first access and holds all sketch state that redraw reads back.
     */
    val trackSketcher: MapboxTrackSketcher by lazy {
        MapboxTrackSketcher()
    }

    /**
     * Only runs the interface's default behaviour and adds no setup of its own.
     */
    override fun onAddToMap() {
        super.onAddToMap()
    }

    /**
     * Order matters: each addLayerAbove anchors on the layer added just before it, so the stack
     * from bottom to top is outline (below "search-fold"), solid, dash, dot, trim start and trim
     * end.
     */
    override fun addLayer() {
        mapView.style?.addSource(
            GeoJsonSource.createEmpty("sketchTrack").build()
        )

        mapView.style?.addLayerBelow(
            LineLayer("sketchTrackLineStringOutline", "sketchTrack").apply {
                // Draws the outline only for features where drawLine and showOutline are both
                // true.
                filter(
                    all(
                        get("drawLine"),
                        get("showOutline")
                    )
                )

                MbMarkupStyleProperties.solidOutlineProperties(this)
            }, "search-fold"
        )

        mapView.style?.addLayerAbove(
            LineLayer("sketchTrackLineStringSolid", "sketchTrack").apply {
                // Matches drawLine features whose style is neither "dash" nor "dot", including
                // ones with any other or no style. Each drawn line therefore lands in exactly one
                // of the solid, dash or dot layers.
                filter(
                    all(
                        get("drawLine"),
                        not(
                            any(
                                eq(
                                    get("style"),
                                    literal("dash")
                                ),
                                eq(
                                    get("style"),
                                    literal("dot")
                                )
                            )
                        )
                    )
                )

                MbMarkupStyleProperties.lineProperties(this)
            }, "sketchTrackLineStringOutline"
        )

        mapView.style?.addLayerAbove(
            LineLayer("sketchTrackLineStringDash", "sketchTrack").apply {
                filter(
                    all(
                        get("drawLine"),
                        eq(
                            get("style"),
                            literal("dash")
                        )
                    )
                )

                MbMarkupStyleProperties.dashedLineProperties(this)
            }, "sketchTrackLineStringSolid"
        )

        mapView.style?.addLayerAbove(
            LineLayer("sketchTrackLineStringDot", "sketchTrack").apply {
                filter(
                    all(
                        get("drawLine"),
                        eq(
                            get("style"),
                            literal("dot")
                        )
                    )
                )

                MbMarkupStyleProperties.dottedLineProperties(this)
            }, "sketchTrackLineStringDash"
        )

        mapView.style?.addLayerAbove(
            CircleLayer("sketchTrackTrimStartCircle", "sketchTrack").apply {
                // Trim markers match on the "point" property alone, without drawLine, and take
                // their size from each feature's "radius" property.
                filter(
                    eq(
                        get("point"),
                        literal("trimStartPoint")
                    )
                )
                circleColor(Color.parseColor("#65B604"))
                circleRadius(get("radius"))
                circleStrokeWidth(1.5)
                circleStrokeColor(Color.WHITE)
            }, "sketchTrackLineStringDot"
        )

        mapView.style?.addLayerAbove(
            CircleLayer("sketchTrackTrimEndCircle", "sketchTrack").apply {
                filter(
                    eq(
                        get("point"),
                        literal("trimEndPoint")
                    )
                )
                // Sits above the start circle, so the end marker is on top where the two overlap.
                circleColor(Color.parseColor("#C92800"))
                circleRadius(get("radius"))
                circleStrokeWidth(1.5)
                circleStrokeColor(Color.WHITE)
            }, "sketchTrackTrimStartCircle"
        )
    }

    /**
     * Replaces all of the source's data at once and silently skips the update if the style or
     * source is absent.
     */
    fun setSketchTrackLayerJson(trackSketchFeature: FeatureCollection) {
        mapView.style?.getSourceAs<GeoJsonSource>("sketchTrack")?.apply {
            featureCollection(trackSketchFeature)
        }
    }

    override fun start(
        coords: List<ONXPoint>,
        showOutline: Boolean,
        lineColor: RGBAColor,
        lineStyle: String,
        lineWeight: String,
        trimmingData: ScrubbingData?
    ) {
        // State is updated before redraw so the rebuilt features reflect the new parameters.
        trackSketcher.start(coords, showOutline, lineColor, lineStyle, lineWeight, trimmingData)
        redraw()
    }

    override fun stop() {
        trackSketcher.stop()
        // Clears the source instead of removing the layers, so a later start can draw again
        // without calling addLayer.
        val emptyCollection = FeatureCollection.fromFeatures(arrayOf<Feature>())
        setSketchTrackLayerJson(emptyCollection)
    }

    /**
     * Every style or trimming change rebuilds and resends the whole feature collection.
     */
    override fun setLineColor(color: RGBAColor) {
        trackSketcher.lineColor = color
        redraw()
    }

    override fun setLineStyle(style: String) {
        trackSketcher.lineStyle = style
        redraw()
    }

    override fun setLineWeight(weight: String) {
        trackSketcher.lineWeight = weight
        redraw()
    }

    override fun setTrimmingData(trimmingData: ScrubbingData) {
        trackSketcher.trimmingData = trimmingData
        redraw()
    }

    /**
     * No redraw follows because registering a listener does not change the drawn data.
     */
    override fun setPointsChangedListener(listener: (List<ONXPoint>) -> Unit) {
        trackSketcher.pointsChangedListener = listener
    }

    /**
     * Sets the source from whatever the sketcher currently holds.
     */
    private fun redraw() {
        setSketchTrackLayerJson(trackSketcher.getTrackSketchFeature())
    }
}
