/*
 * Draws a land area being sketched, plus an optional highlighted parcel, as GeoJSON sources and
 * layers on the Mapbox style. startSketcher creates the sketch source and its line, white
 * highlight and fill layers; updateSketcher replaces the source's feature and restyles the line
 * layer; stopSketcher removes all of them. updateSketcher has no effect before startSketcher,
 * because the source and layer lookups return null. highlightParcel manages a separate source and
 * line layer. Two extension functions build the features, writing style, weight, color and
 * fill_color properties.
 */
package com.galrotra.galrotra.map.mapbox.plugins

import android.graphics.Color
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Feature
import com.google.gson.JsonPrimitive
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.utils.ColorUtils
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.common.color.RGBAColor
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.landareas.map.LandAreaSketcherPlugin
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.galrotra.map.mapbox.MbMarkupStyleProperties

class MbLandAreaSketcherPlugin(
    val mapView: ONXMapboxView,
) : LandAreaSketcherPlugin {

    override fun onAddToMap() {
        super.onAddToMap()
    }

    override fun startSketcher() {
        maybeSetupSourcesAndLayers()
    }

    /**
     * Does nothing when no style is loaded. The layers are removed before the source they read
     * from, because a Mapbox style will not drop a source that layers still use.
     */
    override fun stopSketcher() {
        mapView.style?.apply {
            removeStyleLayer(LAND_AREA_SKETCHER_LINE_LAYER_ID)
            removeStyleLayer(LAND_AREA_SKETCHER_FILL_LAYER_ID)
            removeStyleLayer(LAND_AREA_SKETCHER_HIGHLIGHT_LAYER_ID)
            removeStyleSource(LAND_AREA_SKETCHER_SOURCE)
        }
    }

    /**
     * A non-null geometry creates the parcel source and line layer on first use, replaces the
     * feature and returns early. A null geometry removes the layer and then the source.
     */
    override fun highlightParcel(geometry: MultiPolygon?) {
        mapView.style?.apply {
            geometry.toDefaultStyleFeature()?.let { feature ->
                if (!styleSourceExists(LAND_AREA_PARCEL_SOURCE)) {
                    addSource(GeoJsonSource.createEmpty(LAND_AREA_PARCEL_SOURCE).build())
                }
                if (!styleLayerExists(LAND_AREA_PARCEL_LINE_LAYER_ID)) {
                    val parcelLineLayer = LineLayer(LAND_AREA_PARCEL_LINE_LAYER_ID, LAND_AREA_PARCEL_SOURCE)
                    MbMarkupStyleProperties.lineProperties(parcelLineLayer)
                    // Placed directly above the land-area fold layer, the same anchor the sketch
                    // line uses.
                    addLayerAbove(parcelLineLayer, MapLayerFold.LAND_AREA.layerId)
                }
                getSourceAs<GeoJsonSource>(LAND_AREA_PARCEL_SOURCE)?.feature(feature)
                return
            }

            removeStyleLayer(LAND_AREA_PARCEL_LINE_LAYER_ID)
            removeStyleSource(LAND_AREA_PARCEL_SOURCE)
        }
    }

    /**
     * Does nothing when the style is missing or startSketcher has not created the source and line
     * layer.
     */
    override fun updateSketcher(landArea: LandArea) {
        mapView.style?.apply {
            landArea.toFeature()?.let { feature ->
                getSourceAs<GeoJsonSource>(LAND_AREA_SKETCHER_SOURCE)?.feature(feature)
                getLayerAs<LineLayer>(LAND_AREA_SKETCHER_LINE_LAYER_ID)?.let { lineLayer ->
                    landArea.style.lineStyle.also { lineStyle ->
                        with(MbMarkupStyleProperties) {
                            when (lineStyle) {
                                LineStyle.SOLID -> {
                                    // A dash pattern with a zero gap draws a continuous line,
                                    // which overrides a pattern left on this layer by an earlier
                                    // DASH or DOT update.
                                    lineLayer.lineDasharray(listOf(1.0, .0))
                                    lineProperties(lineLayer)
                                }
                                LineStyle.DASH -> dashedLineProperties(lineLayer)
                                LineStyle.DOT -> dottedLineProperties(lineLayer)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every source and layer is created only if absent, so repeated startSketcher calls add
     * nothing twice.
     */
    private fun maybeSetupSourcesAndLayers() {
        mapView.style?.apply {
            if (!styleSourceExists(LAND_AREA_SKETCHER_SOURCE)) {
                addSource(GeoJsonSource.createEmpty(LAND_AREA_SKETCHER_SOURCE).build())
            }
            if (!styleLayerExists(LAND_AREA_SKETCHER_LINE_LAYER_ID)) {
                val sketcherLineLayer = LineLayer(LAND_AREA_SKETCHER_LINE_LAYER_ID, LAND_AREA_SKETCHER_SOURCE)
                MbMarkupStyleProperties.lineProperties(sketcherLineLayer)
                addLayerAbove(sketcherLineLayer, MapLayerFold.LAND_AREA.layerId)
            }
            if (!styleLayerExists(LAND_AREA_SKETCHER_HIGHLIGHT_LAYER_ID)) {
                val highlightLayer = LineLayer(LAND_AREA_SKETCHER_HIGHLIGHT_LAYER_ID, LAND_AREA_SKETCHER_SOURCE)
                MbMarkupStyleProperties.solidOutlineProperties(highlightLayer)
                // A wider white line under the sketch line gives it a visible outline.
                highlightLayer.lineWidth(6.0)
                highlightLayer.lineColor(ColorUtils.colorToRgbaString(Color.WHITE))
                addLayerBelow(highlightLayer, LAND_AREA_SKETCHER_LINE_LAYER_ID)
            }
            if (!styleLayerExists(LAND_AREA_SKETCHER_FILL_LAYER_ID)) {
                val mapLayer = FillLayer(LAND_AREA_SKETCHER_FILL_LAYER_ID, LAND_AREA_SKETCHER_SOURCE)
                MbMarkupStyleProperties.areaProperties(mapLayer)
                // Because both the highlight and the fill are inserted directly below the line,
                // creating all three in one call stacks them bottom to top as highlight, fill,
                // line.
                addLayerBelow(mapLayer, LAND_AREA_SKETCHER_LINE_LAYER_ID)
            }
        }
    }

    /**
     * The same ids are used for creation, lookup and removal, so they must stay consistent across
     * all three paths.
     */
    companion object {
        private const val LAND_AREA_SKETCHER_SOURCE = "land_area_sketcher_source"
        private const val LAND_AREA_SKETCHER_LINE_LAYER_ID = "land_area_sketcher_line"
        private const val LAND_AREA_SKETCHER_FILL_LAYER_ID = "land_area_sketcher_fill"
        private const val LAND_AREA_SKETCHER_HIGHLIGHT_LAYER_ID = "land_area_sketcher_highlight"
        private const val LAND_AREA_PARCEL_SOURCE = "land_area_parcel_source"
        private const val LAND_AREA_PARCEL_LINE_LAYER_ID = "land_area_parcel_line"
    }
}

/**
 * The ulid is stored as the uuid property. The fill color is always written with alpha 25,
 * whatever alpha the land area's own fill color has.
 */
fun LandArea.toFeature(): Feature {
    return Feature.fromGeometry(geometry).apply {
        with(GeoJsonizer) {
            addProperty("uuid", JsonPrimitive(ulid))
            addProperty("style", JsonPrimitive(style.lineStyle.geoJsonString))
            addProperty("weight", JsonPrimitive(style.lineWeight.geoJsonString))
            addProperty("color", style.lineColor.toGeoJsonColorArray())
            addProperty("fill_color", style.fillColor.copy(alpha = 25).toGeoJsonColorArray())
        }
    }
}

/**
 * A null input returns null, which highlightParcel treats as a request to clear the parcel.
 * Otherwise the feature gets a fixed solid, thin, green outline and a fill color with every
 * component 0.
 */
fun MultiPolygon?.toDefaultStyleFeature(): Feature? {
    return this?.let { multiPolygon ->
        Feature.fromGeometry(multiPolygon).apply {
            with(GeoJsonizer) {
                addProperty("style", JsonPrimitive(LineStyle.SOLID.geoJsonString))
                addProperty("weight", JsonPrimitive(LineWeight.THIN.geoJsonString))
                addProperty("color", RGBAColor.GREEN.toGeoJsonColorArray())
                addProperty("fill_color", RGBAColor(0, 0, 0, 0).toGeoJsonColorArray())
            }
        }
    }
}
