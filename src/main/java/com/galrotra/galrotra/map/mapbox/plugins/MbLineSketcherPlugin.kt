/*
 * Connects a line sketcher to a Mapbox map by building one empty GeoJSON source, "sketchLine",
 * with stacked line, point and label layers over it, then feeding that source whatever GeoJSON the
 * sketcher produces. Taps and center drops turn screen coordinates into map points through the
 * geometry engine, pass them to the sketcher and write the returned collection back into the
 * source. Starting, styling, undoing and stopping a sketch each change sketcher state first and
 * then rewrite the source. addLineSketcherLayer has to run before any update, because every update
 * looks the source up by id and quietly does nothing if the style or the source is absent.
 */
package com.galrotra.galrotra.map.mapbox.plugins

import android.graphics.Color
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.galrotra.common.color.RGBAColor
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.RuntimeLayerDefinition
import com.galrotra.map.RuntimeLayerType
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbGeometryEngineComponent
import com.galrotra.map.mapbox.components.MbLayerComponent
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.galrotra.map.mapbox.MbMarkupStyleProperties
import com.galrotra.galrotra.map.plugins.LineSketcherPlugin

class MbLineSketcherPlugin(
    val mapView: ONXMapboxView,
    getUnitSystem: () -> UnitSystem,
    supportsYards: Boolean
) : LineSketcherPlugin {

    /**
     * Resolved on first use, so the cast to MbGeometryEngineComponent is not checked until the
     * first tap or drop; a different engine type throws ClassCastException there.
     */
    private val geometry by lazy { mapView.geometryEngine as MbGeometryEngineComponent }
    /**
     * Unlike geometry, this cast runs during construction.
     */
    val layers = mapView.layers as MbLayerComponent
    val lineSketcher = MbLineSketcher(getUnitSystem, supportsYards)

    /**
     * Set only by startLineSketch and stopLineSketch, and exposed through isLineSketcherEnabled.
     */
    var lineSketcherEnabled = false

    override fun onAddToMap() {
        super<LineSketcherPlugin>.onAddToMap()
    }

    /**
     * The layers chain through aboveLayer in the order outline, solid, dash, dot, points, labels,
     * so each later layer draws over the earlier ones; only the outline is anchored below the
     * SEARCH fold.
     */
    override fun addLineSketcherLayer() {
        //source
        mapView.style?.addSource(GeoJsonSource.createEmpty("sketchLine").build())

        //layer
        layers.createAndAddLayer(
            RuntimeLayerDefinition(RuntimeLayerType.LINE, "sketchLineLineStringOutline", "sketchLine"),
            Expression.all(Expression.get("drawLine"), Expression.get("showOutline")),
            properties = MbMarkupStyleProperties::solidOutlineProperties,
            belowFold = MapLayerFold.SEARCH
        )
        // Any drawn line whose style is neither "dash" nor "dot" falls here, including a missing
        // or unrecognised style; a feature with style "dash" matches only the dash layer.
        layers.createAndAddLayer(
            RuntimeLayerDefinition(RuntimeLayerType.LINE, "sketchLineLineStringSolid", "sketchLine"),
            Expression.all(
                Expression.get("drawLine"),
                Expression.not(
                    Expression.any(
                        Expression.eq(Expression.get("style"), Expression.literal("dash")),
                        Expression.eq(Expression.get("style"), Expression.literal("dot")),
                    )
                ),
            ),
            properties = MbMarkupStyleProperties::lineProperties,
            aboveLayer = "sketchLineLineStringOutline"
        )
        layers.createAndAddLayer(
            RuntimeLayerDefinition(RuntimeLayerType.LINE, "sketchLineLineStringDash", "sketchLine"),
            Expression.all(
                Expression.get("drawLine"),
                Expression.eq(Expression.get("style"), Expression.literal("dash")),
            ),
            properties = MbMarkupStyleProperties::dashedLineProperties,
            aboveLayer = "sketchLineLineStringSolid"
        )
        // Shares dashedLineProperties with the dash layer, so any visible difference between dash
        // and dot has to come from inside that property function.
        layers.createAndAddLayer(
            RuntimeLayerDefinition(RuntimeLayerType.LINE, "sketchLineLineStringDot", "sketchLine"),
            Expression.all(
                Expression.get("drawLine"),
                Expression.eq(Expression.get("style"), Expression.literal("dot")),
            ),
            properties = MbMarkupStyleProperties::dashedLineProperties,
            aboveLayer = "sketchLineLineStringDash"
        )
        // With a null filter this layer takes every feature in the source rather than checking the
        // drawLine flag.
        layers.createAndAddLayer(
            RuntimeLayerDefinition(RuntimeLayerType.CIRCLE, "sketchLinePoints", "sketchLine"),
            null,
            properties = { layer ->
                (layer as CircleLayer).circleColor(Color.parseColor("#ff3300"))
                    .circleStrokeWidth(0.5)
                    .circleStrokeColor(Color.WHITE)
            },
            aboveLayer = "sketchLineLineStringDot" // Keep points drawn above lines
        )
        // Label text comes from each feature's "label" property and is centred along the line.
        layers.createAndAddLayer(
            RuntimeLayerDefinition(RuntimeLayerType.SYMBOL, "sketchLineLabels", "sketchLine"),
            null,
            properties = { layer ->
                (layer as SymbolLayer).symbolPlacement(SymbolPlacement.LINE_CENTER)
                    .textColor("white")
                    .textSize(16.0)
                    .textFont(listOf("Open Sans SemiBold"))
                    .textField(Expression.get("label"))
                    .textHaloColor("black")
                    .textHaloWidth(2.0)
                    .textOffset(listOf(0.0, -0.5)) // 1/2 em offset on Y
            },
            aboveLayer = "sketchLinePoints"
        )
    }

    override fun lineSketcherDropPoint() {
        // Uses the view's pixel center as the tap position; for example, a 1080x1920 view yields
        // (540, 960).
        val point = geometry.toONXPointFromTapXY(mapView.width / 2F, mapView.height / 2F)
        val collection = lineSketcher.onSingleTap(point)
        // If the style is not loaded, the sketcher has still taken the point, but the map stays
        // stale until a later redraw.
        mapView.style?.getSourceAs<GeoJsonSource>("sketchLine")?.data(collection.toString())
    }

    override fun onLineSketcherSingleTap(x: Float, y: Float) {
        val point = geometry.toONXPointFromTapXY(x, y)
        val collection = lineSketcher.onSingleTap(point)
        mapView.style?.getSourceAs<GeoJsonSource>("sketchLine")?.data(collection.toString())
    }

    /**
     * Repaints from the sketcher's current state, which is how the style setters below show their
     * changes.
     */
    fun redrawLineSketcher() {
        mapView.style?.getSourceAs<GeoJsonSource>("sketchLine")?.data(lineSketcher.currentGeoJson.toString())
    }

    override fun startLineSketch(coords: List<ONXPoint>, allowEdits: Boolean, showOutline: Boolean, lineColor: RGBAColor?, lineStyle: String?, lineWeight: String?) {
        // The allowEdits flag is stored before the sketcher starts.
        lineSketcherEnabled = allowEdits

        lineSketcher.start(coords, showOutline, lineColor, lineStyle, lineWeight)
        mapView.style?.getSourceAs<GeoJsonSource>("sketchLine")?.data(lineSketcher.currentGeoJson.toString())
    }

    override fun stopLineSketch() {
        lineSketcherEnabled = false

        lineSketcher.stopSketching()
        // Writes a literal empty FeatureCollection instead of the sketcher's output, so the layers
        // stay in place but show nothing.
        mapView.style?.getSourceAs<GeoJsonSource>("sketchLine")?.data(JsonObject().apply {
            addProperty("type", "FeatureCollection")
            add("features", JsonArray())
        }.toString())
    }

    override fun undoLineSketch(): Boolean {
        // If removeLastPoint reports that nothing was removed, the map is left untouched and false
        // is returned.
        return if (lineSketcher.removeLastPoint()) {
            mapView.style?.getSourceAs<GeoJsonSource>("sketchLine")?.data(lineSketcher.currentGeoJson.toString())
            true
        } else false
    }

    override val isLineSketcherEnabled: Boolean
        get() = lineSketcherEnabled

    override fun setLinePointsChangedListener(listener: (List<ONXPoint>) -> Unit) {
        // The listener is only stored on the sketcher; when it fires is decided there.
        lineSketcher.pointsChangedListener = listener
    }

    override fun setLineSketcherLineColor(lineColor: RGBAColor) {
        // None of the style setters check lineSketcherEnabled; each one changes the sketcher and
        // then redraws right away.
        lineSketcher.lineColor = lineColor
        redrawLineSketcher()
    }

    override fun setLineSketcherLineStyle(lineStyle: String) {
        lineSketcher.lineStyle = lineStyle
        redrawLineSketcher()
    }

    override fun setLineSketcherLineWeight(lineWeight: String) {
        lineSketcher.lineWeight = lineWeight
        redrawLineSketcher()
    }
}
