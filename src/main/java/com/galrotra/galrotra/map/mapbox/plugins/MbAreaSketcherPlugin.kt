/*
 * Links an area sketcher to the Mapbox style through one GeoJSON source, "sketchArea", which feeds
 * a stack of fill, line, circle and symbol layers. Start, taps, dropped points, undo and style
 * setters each change the sketcher and then push its current GeoJSON into that source. Stop pushes
 * an empty FeatureCollection instead. addAreaSketcherLayer has to run first, because each update
 * looks the source up by id and does nothing when the style or source is missing.
 */
package com.galrotra.galrotra.map.mapbox.plugins

import android.graphics.Color
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.layers.properties.generated.TextJustify
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.galrotra.common.color.RGBAColor
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.RuntimeLayerDefinition
import com.galrotra.map.RuntimeLayerType
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbGeometryEngineComponent
import com.galrotra.map.mapbox.components.MbLayerComponent
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.galrotra.map.mapbox.MbMarkupStyleProperties
import com.galrotra.galrotra.map.plugins.AreaSketcherPlugin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * supportsYards and unitSystemGetter are not used here; they are only forwarded to the sketcher
 * when it is created.
 */
class MbAreaSketcherPlugin(
    private val mapView: ONXMapboxView,
    private val supportsYards: Boolean,
    private val unitSystemGetter: () -> UnitSystem
) : AreaSketcherPlugin {
    
    /**
     * Set from allowEdits in startAreaSketch and cleared in stopAreaSketch;
     * onAreaSketcherSingleTap does not read it, so callers must check isAreaSketcherEnabled
     * themselves.
     */
    private var isAreaSketcherEnabled = false
    /**
     * The cast runs at construction, so building the plugin throws ClassCastException if the
     * view's layer component is of another type.
     */
    private val layers = mapView.layers as MbLayerComponent
    /**
     * Lazy, so the cast to MbGeometryEngineComponent is only checked on the first tap or dropped
     * point.
     */
    private val geometry by lazy { mapView.geometryEngine as MbGeometryEngineComponent }
    /**
     * Created on first use and kept for the plugin's lifetime, so its points and style values
     * persist across stop and start calls.
     */
    val areaSketcher by lazy { MapboxAreaSketcher(supportsYards = supportsYards, unitSystemGetter = unitSystemGetter) }

    /**
     * Uses the view's pixel center, so a 1080 by 1920 view converts (540, 960) into a map point
     * and adds it the same way a tap would.
     */
    override fun areaSketcherDropPoint() {
        // Drops a point at the center of the map view
        areaSketcher.onSingleTap(
            geometry
                .toONXPointFromTapXY(mapView.width / 2f, mapView.height / 2f)
        ).let { geoJson ->
            mapView.style?.getSourceAs<GeoJsonSource>("sketchArea")?.data(geoJson.toString())
        }
    }

    /**
     * Re-sends the sketcher's full GeoJSON, which lets the color, style and weight setters below
     * show their new values on the existing geometry.
     */
    fun redrawAreaSketcher() {
        mapView.style?.getSourceAs<GeoJsonSource>("sketchArea")?.data(areaSketcher.getCurrentGeoJson().toString())
    }

    /**
     * The sketcher is started before its GeoJSON is read, so any seed coordinates in coords appear
     * at once.
     */
    override fun startAreaSketch(coords: List<ONXPoint>, allowEdits: Boolean, showOutline: Boolean, lineColor: RGBAColor?, fillColor: RGBAColor?, lineStyle: String?, lineWeight: String?) {
        isAreaSketcherEnabled = allowEdits
        areaSketcher.start(coords, showOutline, lineColor, fillColor, lineStyle, lineWeight)
        mapView.style?.getSourceAs<GeoJsonSource>("sketchArea")?.data(areaSketcher.getCurrentGeoJson().toString())
    }

    override fun stopAreaSketch() {
        isAreaSketcherEnabled = false
        areaSketcher.stopSketching()
        // Writes a literal empty FeatureCollection rather than asking the sketcher, so every
        // sketch layer is emptied no matter what stopSketching leaves behind.
        mapView.style?.getSourceAs<GeoJsonSource>("sketchArea")?.data(JsonObject().apply {
            addProperty("type", "FeatureCollection")
            add("features", JsonArray())
        }.toString())
    }

    /**
     * Returns true whenever removeLastPoint succeeds, even if the style or source is missing,
     * because .let runs on the null result too; false means nothing was removed and nothing is
     * redrawn.
     */
    override fun undoAreaSketch() = if (areaSketcher.removeLastPoint())
        mapView
            .style
            ?.getSourceAs<GeoJsonSource>("sketchArea")
            ?.data(areaSketcher.getCurrentGeoJson().toString())
            .let { true }
    else
        false

    /**
     * All eight layers read "sketchArea" and are chained bottom to top above "search-fold": fill,
     * outline, solid, dash, dot, points, line labels, center label. Each aboveLayer names the
     * previous layer, so the order of these calls must stay as it is.
     */
    override fun addAreaSketcherLayer() {
        mapView.style?.addSource(GeoJsonSource.createEmpty("sketchArea").build())
        layers.createAndAddLayer(
            RuntimeLayerDefinition(
                type = RuntimeLayerType.FILL,
                layerId = "sketchAreaFill",
                sourceId = "sketchArea"
            ),
            filter = null,
            properties = MbMarkupStyleProperties::areaProperties,
            aboveLayer = "search-fold"
        )
        // Draws only features whose drawLine and showOutline properties are both true, and places
        // the outline under the styled lines.
        layers.createAndAddLayer(
            RuntimeLayerDefinition(
                type = RuntimeLayerType.LINE,
                layerId = "sketchAreaLinesOutline",
                sourceId = "sketchArea"
            ),
            filter = Expression.all(
                Expression.get("drawLine"),
                Expression.get("showOutline")
            ),
            properties = MbMarkupStyleProperties::solidOutlineProperties,
            aboveLayer = "sketchAreaFill"
        )
        // Takes every line whose style is neither "dash" nor "dot", including features with no
        // style property, because both eq checks are then false and the not makes the filter true.
        layers.createAndAddLayer(
            RuntimeLayerDefinition(
                type = RuntimeLayerType.LINE,
                layerId = "sketchAreaLinesSolid",
                sourceId = "sketchArea"
            ),
            filter = Expression.all(
                Expression.get("drawLine"),
                Expression.not(Expression.any(
                    Expression.eq(Expression.get("style"), Expression.literal("dash")),
                    Expression.eq(Expression.get("style"), Expression.literal("dot"))
                ))
            ),
            properties = MbMarkupStyleProperties::lineProperties,
            aboveLayer = "sketchAreaLinesOutline"
        )
        // The dash and dot layers each match exactly one style string, so a line feature goes to
        // only one of the three styled line layers.
        layers.createAndAddLayer(
            RuntimeLayerDefinition(
                type = RuntimeLayerType.LINE,
                layerId = "sketchAreaLinesDash",
                sourceId = "sketchArea"
            ),
            filter = Expression.all(
                Expression.get("drawLine"),
                Expression.eq(Expression.get("style"), Expression.literal("dash"))
            ),
            properties = MbMarkupStyleProperties::dashedLineProperties,
            aboveLayer = "sketchAreaLinesSolid"
        )
        layers.createAndAddLayer(
            RuntimeLayerDefinition(
                type = RuntimeLayerType.LINE,
                layerId = "sketchAreaLinesDot",
                sourceId = "sketchArea"
            ),
            filter = Expression.all(
                Expression.get("drawLine"),
                Expression.eq(Expression.get("style"), Expression.literal("dot"))
            ),
            properties = MbMarkupStyleProperties::dottedLineProperties,
            aboveLayer = "sketchAreaLinesDash"
        )
        // Vertex markers use a fixed color with a thin white stroke; they ignore the sketch colors
        // and show only for features with showPoint set.
        layers.createAndAddLayer(
            RuntimeLayerDefinition(
                type = RuntimeLayerType.CIRCLE,
                layerId = "sketchAreaPoints",
                sourceId = "sketchArea"
            ),
            properties = {
                val layer = it as CircleLayer
                layer.circleColor(Color.parseColor("#ff3300"))
                layer.circleStrokeWidth(0.5)
                layer.circleStrokeColor(Color.WHITE)
            },
            filter = Expression.get("showPoint"),
            aboveLayer = "sketchAreaLinesDot"
        )
        // No filter, so any feature with a "label" property gets text centered along its line,
        // shifted up by half the text size so it sits beside the stroke.
        layers.createAndAddLayer(
            RuntimeLayerDefinition(
                type = RuntimeLayerType.SYMBOL,
                layerId = "sketchAreaLineLabels",
                sourceId = "sketchArea",
            ),
            filter = null,
            properties = {
                val layer = it as SymbolLayer
                layer.symbolPlacement(SymbolPlacement.LINE_CENTER)
                layer.textColor("white")
                layer.textSize(16.0)
                layer.textFont(listOf("Open Sans SemiBold"))
                layer.textField(Expression.get("label"))
                layer.textHaloColor("black")
                layer.textHaloWidth(2.0)
                layer.textOffset(listOf(0.0, -0.5))
            },
            aboveLayer = "sketchAreaPoints"
        )
        // Shows "centerLabel" at point placement; features without that property give no text.
        layers.createAndAddLayer(
            RuntimeLayerDefinition(
                type = RuntimeLayerType.SYMBOL,
                layerId = "sketchAreaCenter",
                sourceId = "sketchArea",
            ),
            filter = null,
            properties = {
                val layer = it as SymbolLayer
                layer.symbolPlacement(SymbolPlacement.POINT)
                layer.textColor("white")
                layer.textSize(16.0)
                layer.textFont(listOf("Open Sans SemiBold"))
                layer.textField(Expression.get("centerLabel"))
                layer.textHaloColor("black")
                layer.textHaloWidth(2.0)
                layer.textJustify(TextJustify.CENTER)
            },
            aboveLayer = "sketchAreaLineLabels"
        )
    }

    override fun isAreaSketcherEnabled() = isAreaSketcherEnabled

    /**
     * Switches to the main dispatcher for the coordinate conversion and the source update, and
     * returns only after both are done.
     */
    override suspend fun onAreaSketcherSingleTap(x: Float, y: Float) {
        withContext(Dispatchers.Main) {
            areaSketcher.onSingleTap(
                geometry
                    .toONXPointFromTapXY(x, y)
            ).let { geoJson ->
                mapView.style?.getSourceAs<GeoJsonSource>("sketchArea")?.data(geoJson.toString())
            }
        }
    }
    /**
     * The listener is stored on the sketcher, so it receives the sketcher's point lists directly;
     * this plugin never calls it.
     */
    override fun setAreaPointsChangedListener(listener: (List<ONXPoint>) -> Unit) {
        areaSketcher.pointsChangedListener = listener
    }

    /**
     * Each setter assigns the value on the sketcher and redraws at once, so the change shows on
     * the current sketch without restarting it.
     */
    override fun setAreaSketcherLineColor(lineColor: RGBAColor) {
        areaSketcher.lineColor = lineColor
        redrawAreaSketcher()
    }

    override fun setAreaSketcherFillColor(fillColor: RGBAColor) {
        areaSketcher.fillColor = fillColor
        redrawAreaSketcher()
    }

    override fun setAreaSketcherLineStyle(lineStyle: String) {
        areaSketcher.lineStyle = lineStyle
        redrawAreaSketcher()
    }

    override fun setAreaSketcherLineWeight(lineWeight: String) {
        areaSketcher.lineWeight = lineWeight
        redrawAreaSketcher()
    }

}
