/*
 * Draws a land area being sketched, and optionally a highlighted parcel, on an Onyx map through
 * GeoJSON sources and style layers. startSketcher creates one sketcher source with five layers
 * reading from it, and updateSketcher then replaces that source's data with a single feature built
 * from the LandArea. Per-feature properties ("style", "weight", "color", "fill_color") are read by
 * shared style expressions that pick the line layer, width and colors. highlightParcel keeps a
 * separate parcel source and line layer that it creates on first use and removes when given null.
 * stopSketcher tears both down.
 */
package com.galrotra.landareas.onyx

import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.MultiPolygon
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.landareas.map.LandAreaSketcherPlugin
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.data.toOnyx
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.onyx.api.OnyxMap
import com.galrotra.onyx.api.data.LayerId
import com.galrotra.onyx.api.data.SourceId
import com.galrotra.onyx.api.data.expression.Expression
import com.galrotra.onyx.api.data.expression.at
import com.galrotra.onyx.api.data.expression.caseExpr
import com.galrotra.onyx.api.data.expression.get
import com.galrotra.onyx.api.data.expression.has
import com.galrotra.onyx.api.data.expression.literal
import com.galrotra.onyx.api.data.expression.match
import com.galrotra.onyx.api.data.expression.rgb
import com.galrotra.onyx.api.data.expression.rgba
import com.galrotra.onyx.api.data.filter.allOf
import com.galrotra.onyx.api.data.layer.LineCap
import com.galrotra.onyx.api.data.layer.LineJoin
import com.galrotra.onyx.api.data.layer.fillLayer
import com.galrotra.onyx.api.data.layer.lineLayer
import com.galrotra.onyx.api.data.source.geojsonSource
import org.maplibre.spatialk.geojson.dsl.featureCollectionOf

class OnyxLandAreaSketcherPlugin(val mapView: OnxOnyxView) : LandAreaSketcherPlugin {

    override fun startSketcher() {
        maybeSetupSourcesAndLayers()
    }

    /**
     * Removes each layer before the source it reads from. The five sketcher layers are removed
     * without checking that they exist, while the parcel layer and source are checked first
     * because they exist only after a non-null highlight.
     */
    override fun stopSketcher() {
        map.style.removeLayer(LayerId(SKETCHER_SOLID_LINES_LAYER))
        map.style.removeLayer(LayerId(SKETCHER_DASH_LINES_LAYER))
        map.style.removeLayer(LayerId(SKETCHER_DOT_LINES_LAYER))
        map.style.removeLayer(LayerId(SKETCHER_FILL_LAYER))
        map.style.removeLayer(LayerId(SKETCHER_OUTLINE_LAYER))

        map.style.removeSource(SourceId(SKETCHER_SOURCE))

        if (map.style.hasLayer(LayerId(PARCEL_OUTLINE_LINES_LAYER))) {
            map.style.removeLayer(LayerId(PARCEL_OUTLINE_LINES_LAYER))
        }

        if (map.style.hasSource(SourceId(PARCEL_SOURCE))) {
            map.style.removeSource(SourceId(PARCEL_SOURCE))
        }
    }

    /**
     * Expects startSketcher to have created the sketcher source. A LandArea without geometry
     * returns early, leaving whatever shape was last drawn in place. Otherwise the source's data
     * is replaced by a collection holding just this one feature.
     */
    override fun updateSketcher(landArea: LandArea) {
        val features = landArea.toFeature() ?: return
        val json = FeatureCollection.fromFeatures(listOf(features)).toJson()
        map.style.updateSourceData(SourceId(SKETCHER_SOURCE), json)
    }

    /**
     * A null geometry clears the parcel highlight by removing its layer and source if present. A
     * non-null geometry creates the source and line layer on first use, then overwrites the source
     * data with the parcel feature. That feature's properties give it a thin (2.0) green solid
     * line through the shared width and color expressions.
     */
    override fun highlightParcel(onxGeometry: MultiPolygon?) {
        val feature = onxGeometry?.toDefaultStyleFeature()

        if (feature == null) {
            if (map.style.hasLayer(LayerId(PARCEL_OUTLINE_LINES_LAYER))) {
                map.style.removeLayer(LayerId(PARCEL_OUTLINE_LINES_LAYER))
            }

            if (map.style.hasSource(SourceId(PARCEL_SOURCE))) {
                map.style.removeSource(SourceId(PARCEL_SOURCE))
            }

            return
        }

        if (!map.style.hasSource(SourceId(PARCEL_SOURCE))) {
            map.style.addSource(SourceId(PARCEL_SOURCE), geojsonSource { data(featureCollectionOf()) })
        }

        if (!map.style.hasLayer(LayerId(PARCEL_OUTLINE_LINES_LAYER))) {
            val beforeLayerId = MapLayerFold.LAND_AREA.layerId.toOnyx()
            map.style.addLayerBefore(
                lineLayer(PARCEL_OUTLINE_LINES_LAYER) {
                    source(PARCEL_SOURCE)
                    paint {
                        lineWidth(lineWidthExpression)
                        lineColor(lineColorExpression)
                    }
                    layout {
                        lineJoin(LineJoin.ROUND)
                    }
                },
                beforeLayerId
            )
        }

        val json = FeatureCollection.fromFeatures(listOf(feature)).toJson()
        map.style.updateSourceData(SourceId(PARCEL_SOURCE), json)
    }

    /**
     * Every source and layer is guarded by a has-check, so calling this more than once adds
     * nothing twice. The fill and outline layers are anchored to layers added earlier here, so the
     * solid line layer must be added before the fill and the fill before the outline.
     */
    fun maybeSetupSourcesAndLayers() {
        if (!map.style.hasSource(SourceId(SKETCHER_SOURCE))) {
            map.style.addSource(SourceId(SKETCHER_SOURCE), geojsonSource { data(featureCollectionOf()) })
        }

        // The line layers are placed before the land-area fold layer; the fill goes beneath the
        // solid line layer and the outline beneath the fill, so from the bottom: outline, fill, lines.
        val beforeLayerId = MapLayerFold.LAND_AREA.layerId.toOnyx()

        if (!map.style.hasLayer(LayerId(SKETCHER_SOLID_LINES_LAYER))) {
            map.style.addLayerBefore(
                lineLayer(SKETCHER_SOLID_LINES_LAYER) {
                    source(SKETCHER_SOURCE)
                    // Each line layer filters on the "style" property, so a feature is drawn by
                    // exactly one of the solid, dash or dot layers. A style value other than these
                    // three gets no colored line, only fill and outline.
                    filter(allOf { property("style").equalTo("solid") })
                    paint {
                        lineWidth(lineWidthExpression)
                        lineColor(lineColorExpression)
                    }
                    layout {
                        lineJoin(LineJoin.ROUND)
                    }
                },
                beforeLayerId
            )
        }

        if (!map.style.hasLayer(LayerId(SKETCHER_DASH_LINES_LAYER))) {
            map.style.addLayerBefore(
                lineLayer(SKETCHER_DASH_LINES_LAYER) {
                    source(SKETCHER_SOURCE)
                    filter(allOf { property("style").equalTo("dash") })
                    paint {
                        lineWidth(lineWidthExpression)
                        lineColor(lineColorExpression)
                        // Dash lengths scale with the line width, so a normal 4.0 line gets dashes
                        // of 14 and gaps of 4.
                        lineDasharray(3.5, 1.0)
                    }
                    layout {
                        lineJoin(LineJoin.ROUND)
                    }
                },
                beforeLayerId
            )
        }

        if (!map.style.hasLayer(LayerId(SKETCHER_DOT_LINES_LAYER))) {
            map.style.addLayerBefore(
                lineLayer(SKETCHER_DOT_LINES_LAYER) {
                    source(SKETCHER_SOURCE)
                    filter(allOf { property("style").equalTo("dot") })
                    paint {
                        lineWidth(lineWidthExpression)
                        lineColor(lineColorExpression)
                        // The 0.2 dashes are very short, and the round cap set below turns each
                        // one into a round dot spaced 2.5 widths apart.
                        lineDasharray(0.2, 2.5)
                    }
                    layout {
                        lineCap(LineCap.ROUND)
                        lineJoin(LineJoin.ROUND)
                    }
                },
                beforeLayerId
            )
        }

        // Has no filter, so it fills every feature in the sketcher source whatever its line style.
        if (!map.style.hasLayer(LayerId(SKETCHER_FILL_LAYER))) {
            map.style.addLayerBefore(
                fillLayer(SKETCHER_FILL_LAYER) {
                    source(SKETCHER_SOURCE)
                    paint {
                        fillColor(fillColorExpression)
                    }
                },
                LayerId(SKETCHER_SOLID_LINES_LAYER)
            )
        }

        // A white 6.0-wide line under the fill and colored lines. Around a thin (2.0) or normal
        // (4.0) line it shows as a white border. It also has no filter, so it outlines dot and
        // dash shapes as well.
        if (!map.style.hasLayer(LayerId(SKETCHER_OUTLINE_LAYER))) {
            map.style.addLayerBefore(
                lineLayer(SKETCHER_OUTLINE_LAYER) {
                    source(SKETCHER_SOURCE)
                    paint {
                        lineWidth(literal(6.0))
                        lineColor(rgb(literal(255), literal(255), literal(255)))
                    }
                    layout {
                        lineJoin(LineJoin.ROUND)
                    }
                },
                LayerId(SKETCHER_FILL_LAYER)
            )
        }
    }

    /**
     * Read through mapView on every access rather than cached.
     */
    private val map: OnyxMap get() = mapView.map

    /**
     * Maps the "weight" property to a width. For example, "thin" gives 2.0 and "normal" gives 4.0,
     * while any other value or a missing property falls back to 6.0.
     */
    private val lineWidthExpression: Expression = match(get("weight")) {
        on("thin", 2.0)
        on("normal", 4.0)
        fallback(6.0)
    }

    /**
     * Reads indexes 0 to 2 of the "color" array as red, green and blue. Features without "color"
     * get the fallback blue, rgb(8, 122, 255).
     */
    private val lineColorExpression: Expression = caseExpr {
        branch(
            condition = has("color"),
            output = rgb(
                at(literal(0), get("color")),
                at(literal(1), get("color")),
                at(literal(2), get("color")),
            ),
        )
        fallback(
            rgb(literal(8), literal(122), literal(255))
        )
    }

    /**
     * Like the line color but also reads index 3 as alpha. The fallback alpha 0.098 equals 25/255,
     * the same share as the alpha 25 that toFeature sets on fill colors.
     */
    private val fillColorExpression: Expression = caseExpr {
        branch(
            condition = has("fill_color"),
            output = rgba(
                at(literal(0), get("fill_color")),
                at(literal(1), get("fill_color")),
                at(literal(2), get("fill_color")),
                at(literal(3), get("fill_color")),
            ),
        )
        fallback(
            rgba(literal(8), literal(122), literal(255), literal(0.098))
        )
    }

    private companion object {
        const val SKETCHER_SOURCE = "land_area_sketcher_source"
        const val SKETCHER_SOLID_LINES_LAYER = "land_area_sketcher_line_solid"
        const val SKETCHER_DASH_LINES_LAYER = "land_area_sketcher_line_dash"
        const val SKETCHER_DOT_LINES_LAYER = "land_area_sketcher_line_dot"
        const val SKETCHER_FILL_LAYER = "land_area_sketcher_fill"
        const val SKETCHER_OUTLINE_LAYER = "land_area_sketcher_highlight"
        const val PARCEL_SOURCE = "land_area_parcel_source"
        const val PARCEL_OUTLINE_LINES_LAYER = "land_area_parcel_line"
    }
}

/**
 * Returns null when the area has no geometry. The property keys must match those read by the layer
 * filters and expressions above. The fill color always has its alpha replaced, so the stored fill
 * alpha never reaches the map.
 */
private fun LandArea.toFeature(): Feature? {
    return geometry?.let { geo ->
        Feature.fromGeometry(geo).apply {
            addProperty("uuid", JsonPrimitive(ulid))
            addProperty("style", JsonPrimitive(style.lineStyle.geoJsonString))
            addProperty("weight", JsonPrimitive(style.lineWeight.geoJsonString))
            addProperty("color", GeoJsonizer.toGeoJsonColorArray(style.lineColor))
            // Fill is drawn at roughly 10% opacity
            addProperty("fill_color", GeoJsonizer.toGeoJsonColorArray(style.fillColor.copy(alpha = 25)))
        }
    }
}

/**
 * Builds the parcel feature with fixed styling: solid, thin and green, with a fully transparent
 * fill color.
 */
private fun MultiPolygon?.toDefaultStyleFeature() = this?.let { multiPolygon ->
    Feature.fromGeometry(multiPolygon).apply {
        addProperty("style", JsonPrimitive(LineStyle.SOLID.geoJsonString))
        addProperty("weight", JsonPrimitive(LineWeight.THIN.geoJsonString))
        addProperty("color", GeoJsonizer.toGeoJsonColorArray(RGBAColor.GREEN))
        addProperty("fill_color", GeoJsonizer.toGeoJsonColorArray(RGBAColor(0, 0, 0, 0)))
    }
}
