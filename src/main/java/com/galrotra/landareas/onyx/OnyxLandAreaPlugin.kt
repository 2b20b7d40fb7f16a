/*
 * Draws land areas on the map and turns map taps back into land areas. updateLandAreas turns each
 * area into a GeoJSON feature with uuid and style properties and puts them all into one source,
 * which five layers draw: a highlight line, solid, dash and dot lines, and a fill. Two sets,
 * highlighted ids and hidden ids, are compiled into the layers' filters; every change to either
 * set re-applies those filters. loadLandAreaLayers must run before data arrives: updateLandAreas
 * suspends on a deferred until the layers exist. A tap runs a radius query over the layers, loads
 * the matching area from the repository and confirms the point lies inside its geometry.
 */
package com.galrotra.landareas.onyx

import android.util.TypedValue
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.galrotra.geometry.utils.toPoint
import com.galrotra.galrotra.landareas.usecases.contains
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.landareas.map.LandAreaPlugin
import com.galrotra.map.components.InteractionComponent
import com.galrotra.map.layers.QueryableLayerInfo
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.data.toOnyx
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.onyx.LayerVisibility
import com.galrotra.onyx.api.OnyxMap
import com.galrotra.onyx.api.data.LayerId
import com.galrotra.onyx.api.data.SourceId
import com.galrotra.onyx.api.data.expression.at
import com.galrotra.onyx.api.data.expression.caseExpr
import com.galrotra.onyx.api.data.expression.get
import com.galrotra.onyx.api.data.expression.has
import com.galrotra.onyx.api.data.expression.literal
import com.galrotra.onyx.api.data.expression.match
import com.galrotra.onyx.api.data.expression.rgb
import com.galrotra.onyx.api.data.expression.rgba
import com.galrotra.onyx.api.data.filter.FilterNode
import com.galrotra.onyx.api.data.filter.LayerFilterConfig
import com.galrotra.onyx.api.data.filter.allOf
import com.galrotra.onyx.api.data.filter.matchNothing
import com.galrotra.onyx.api.data.filter.not
import com.galrotra.onyx.api.data.layer.LineCap
import com.galrotra.onyx.api.data.layer.LineJoin
import com.galrotra.onyx.api.data.layer.fillLayer
import com.galrotra.onyx.api.data.layer.lineLayer
import com.galrotra.onyx.api.data.source.geojsonSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.firstOrNull
import org.maplibre.spatialk.geojson.dsl.featureCollectionOf

/**
 * When ownerInfoProvider is null, selection listeners always receive null owner info.
 */
class OnyxLandAreaPlugin(
    private val mapView: OnxOnyxView,
    private val landAreasRepository: LandAreasRepository,
    private val ownerInfoProvider: (suspend (ONXPoint) -> QueryableLayerInfo?)?
) : LandAreaPlugin {

    /** Screen-space radius used when hit-testing features under a tap point (12dp). */
    val featureQueryRadiusPx: Float by lazy {
        // Converts 12dp to pixels using the display density; at density 3.0 the radius is 36px.
        // Being lazy, it is first computed on the first hit-test.
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            FEATURE_QUERY_RADIUS_DP,
            mapView.context.resources.displayMetrics
        )
    }

    /**
     * The property keys below must match those written in updateLandAreas and read by the
     * expressions and filters.
     */
    companion object {
        private val FEATURE_QUERY_RADIUS_DP = 12f
        private val SOURCE_ID = "land_area"
        private val HIGHLIGHT_LAYER_ID = "land_area_highlight_layer_id"
        private val SOLID_LAYER_ID = "land_area_line_solid_layer"
        private val DASH_LAYER_ID = "land_area_line_dash_layer"
        private val DOT_LAYER_ID = "land_area_line_dot_layer"
        private val FILL_LAYER_ID = "land_area_fill_layer"
        private val LINE_WIDTH = "weight"
        private val LINE_WIDTH_THIN = "thin"
        private val LINE_WIDTH_NORMAL = "normal"
        private val LINE_COLOR = "color"
        private val LINE_STYLE = "style"
        private val LINE_STYLE_SOLID = "solid"
        private val LINE_STYLE_DASH = "dash"
        private val LINE_STYLE_DOT = "dot"
        private val FILL_COLOR = "fill_color"
        private val UUID = "uuid"
    }

    /**
     * Makes loadLandAreaLayers idempotent, so the source and layers are never added twice.
     */
    private var isSetup = false
    /**
     * Ulids whose features get the white highlight line; compiled into highlightFilter.
     */
    private val toHighlight: MutableSet<String> = mutableSetOf()
    /**
     * Ulids excluded from every layer's filter, the highlight layer included.
     */
    private val markedHidden: MutableSet<String> = mutableSetOf()
    /**
     * Completed once all layers exist; updateLandAreas awaits it, so data sent before setup waits
     * instead of targeting a missing source.
     */
    private val initializationComplete = CompletableDeferred<Unit>()

    /** Layer IDs to query when hit-testing for land area features. */
    private val layerIds = listOf(
        SOLID_LAYER_ID,
        DASH_LAYER_ID,
        DOT_LAYER_ID,
        FILL_LAYER_ID,
        HIGHLIGHT_LAYER_ID
    )

    /**
     * Read from mapView on each access rather than cached.
     */
    private val map: OnyxMap get() = mapView.map

    /**
     * Maps the weight property to a width: "thin" gives 2.0, "normal" gives 4.0, and any other
     * value or a missing property gives 6.0.
     */
    private val lineWidthExpression = match(get(LINE_WIDTH)) {
        on(LINE_WIDTH_THIN, 2.0)
        on(LINE_WIDTH_NORMAL, 4.0)
        fallback(6.0)
    }

    /**
     * Builds the line colour from elements 0–2 of the color array property, which updateLandAreas
     * writes.
     */
    private val lineColorExpression = caseExpr {
        branch(
            has(LINE_COLOR),
            rgb(
                at(literal(0), get(LINE_COLOR)),
                at(literal(1), get(LINE_COLOR)),
                at(literal(2), get(LINE_COLOR))
            )
        )
        // Used only for features without a color property; every feature built by updateLandAreas
        // has one.
        fallback(rgb(literal(8), literal(122), literal(255)))
    }

    /**
     * Fill RGBA expression read from the `fill_color` property.
     * Falls back to blue `rgb(8, 122, 255)` at about 10% opacity when the property is absent.
     */
    private val fillColorExpression = caseExpr {
        // Elements 0–3 of fill_color supply red, green, blue and alpha.
        branch(
            has(FILL_COLOR),
            rgba(
                at(literal(0), get(FILL_COLOR)),
                at(literal(1), get(FILL_COLOR)),
                at(literal(2), get(FILL_COLOR)),
                at(literal(3), get(FILL_COLOR))
            )
        )
        fallback(rgba(literal(8), literal(122), literal(255), literal(0.098)))
    }

    /**
     * Creates an empty source and five layers, each inserted before the land area fold layer, then
     * releases any waiting updateLandAreas calls.
     */
    override suspend fun loadLandAreaLayers() {
        if (isSetup) return

        // Starts empty, so the layers can be created before any data exists; updateLandAreas later
        // replaces the data.
        map.style.addSource(SourceId(SOURCE_ID), geojsonSource {
            data(featureCollectionOf())
        })

        // All land area layers are inserted below the land area fold layer.
        val beforeId = MapLayerFold.LAND_AREA.layerId.toOnyx()

        // Highlight layer: white underline for highlighted land areas that aren't hidden.
        map.style.addLayerBefore(
            lineLayer(HIGHLIGHT_LAYER_ID) {
                source(SOURCE_ID)
                // While no ids are highlighted, this filter matches nothing, so the layer draws
                // nothing.
                filter(highlightFilter())
                paint {
                    // Fixed at 6.0, the same as the widest line width, whatever the area's own
                    // weight is.
                    lineWidth(literal(6.0))
                    lineColor(rgb(literal(255), literal(255), literal(255)))
                }
                layout {
                    lineJoin(LineJoin.ROUND)
                }
            },
            beforeId
        )

        // Solid layer: matches LandArea.LineStyle.Solid AND isHidden == false.
        map.style.addLayerBefore(
            lineLayer(SOLID_LAYER_ID) {
                source(SOURCE_ID)
                filter(styleFilter(LINE_STYLE_SOLID))
                paint {
                    lineWidth(lineWidthExpression)
                    lineColor(lineColorExpression)
                }
                layout {
                    lineJoin(LineJoin.ROUND)
                }
            },
            beforeId
        )

        // Dash layer: matches LandArea.LineStyle.Dash AND isHidden == false.
        map.style.addLayerBefore(
            lineLayer(DASH_LAYER_ID) {
                source(SOURCE_ID)
                filter(styleFilter(LINE_STYLE_DASH))
                paint {
                    lineWidth(lineWidthExpression)
                    lineColor(lineColorExpression)
                    // A dash 3.5 units long, then a gap of 1.0.
                    lineDasharray(3.5, 1.0)
                }
                layout {
                    lineJoin(LineJoin.ROUND)
                }
            },
            beforeId
        )

        // Dot layer: matches LandArea.LineStyle.Dot AND isHidden == false.
        map.style.addLayerBefore(
            lineLayer(DOT_LAYER_ID) {
                source(SOURCE_ID)
                filter(styleFilter(LINE_STYLE_DOT))
                paint {
                    lineWidth(lineWidthExpression)
                    lineColor(lineColorExpression)
                    // A very short dash of 0.2 with a gap of 2.5; together with the round cap,
                    // each short dash is drawn as a dot.
                    lineDasharray(0.2, 2.5)
                }
                layout {
                    lineCap(LineCap.ROUND)
                    lineJoin(LineJoin.ROUND)
                }
            },
            beforeId
        )

        // Fill layer: polygon fill for every land area that isn't hidden.
        map.style.addLayerBefore(
            fillLayer(FILL_LAYER_ID) {
                source(SOURCE_ID)
                filter(fillFilter())
                paint {
                    fillColor(fillColorExpression)
                }
            },
            beforeId
        )

        // Completing the deferred resumes every updateLandAreas call that was suspended at its
        // await.
        initializationComplete.complete(Unit)
        isSetup = true
    }

    /**
     * Replaces the whole source contents with the given list, so areas left out of the list
     * disappear from the map.
     */
    override suspend fun updateLandAreas(landAreas: List<LandArea>) {
        initializationComplete.await()

        // Only MultiPolygon geometries are kept; null, Polygon and any other types are silently
        // dropped.
        val featureList = landAreas
            .filterNot { it.geometry == null }
            .filter { it.geometry?.type() == "MultiPolygon" }
            .map { area ->
                Feature.fromGeometry(area.geometry).apply {
                    // The ulid goes under the uuid key; findFeatureUuid reads it back, and the
                    // highlight and hidden filters match against it.
                    addProperty(UUID, JsonPrimitive(area.ulid))
                    addProperty(LINE_STYLE, JsonPrimitive(area.style.lineStyle.geoJsonString))
                    addProperty(LINE_WIDTH, JsonPrimitive(area.style.lineWeight.geoJsonString))
                    // Written as a colour array that lineColorExpression indexes at 0, 1 and 2.
                    addProperty(LINE_COLOR, GeoJsonizer.toGeoJsonColorArray(area.style.lineColor))

                    // The fill is always drawn with a fixed alpha of 25.
                    val effectiveFill = area.style.fillColor.copy(alpha = 25)
                    // Because fill_color is always set here, the fallback in fillColorExpression
                    // never applies to these features.
                    addProperty(FILL_COLOR, GeoJsonizer.toGeoJsonColorArray(effectiveFill))
                }
            }

        val geoJson = FeatureCollection.fromFeatures(featureList).toJson()

        // Replaces the source data in one call rather than merging it.
        map.style.updateSourceData(SourceId(SOURCE_ID), geoJson)

        // Re-apply filters so hidden land areas stay hidden after the refresh.
        reloadHiddenFilters()
    }

    /**
     * Each call adds a new click listener; earlier ones stay registered.
     */
    override fun setOnLandAreaSelectedListener(listener: (ONXPoint, LandArea, info: QueryableLayerInfo?) -> Unit) {
        mapView.interactionComponent.apply {
            graphicsLayerClickListeners.add(object : InteractionComponent.GraphicsLayerClickListener {
                // Returns false when no land area lies under the tap; otherwise it highlights the
                // area, calls the listener and returns true.
                override suspend fun onLayerClick(location: ONXPoint): Boolean {
                    val landArea = findLandAreaAtLocation(location) ?: return false

                    // The new highlight is added to the existing set; earlier highlights are not
                    // cleared here.
                    addHighlight(landArea.ulid)
                    // Null when no provider was given; the provider is asked only after a land
                    // area has been found.
                    val ownerInfo = ownerInfoProvider?.invoke(location)
                    listener.invoke(location, landArea, ownerInfo)
                    return true
                }
            })
        }
    }

    /**
     * Each highlight mutator changes only toHighlight and rebuilds only the highlight layer's
     * filter.
     */
    override fun addHighlight(id: String) {
        toHighlight.add(id)
        reloadHighlightFilter()
    }

    override fun removeHighlight(id: String) {
        toHighlight.remove(id)
        reloadHighlightFilter()
    }

    override fun addHighlights(ids: List<String>) {
        toHighlight.addAll(ids)
        reloadHighlightFilter()
    }

    override fun clearHighlights() {
        toHighlight.clear()
        reloadHighlightFilter()
    }

    /**
     * Replaces the hidden set with the keys whose value is true; {"a": true, "b": false} leaves
     * only "a" hidden.
     */
    @Synchronized
    override fun updateIsHiddenList(hiddenMap: Map<String, Boolean>) {
        markedHidden.clear()
        markedHidden.addAll(hiddenMap.filterValues { it }.keys)

        // Reapply the hidden filters to all land area layers
        reloadHiddenFilters()
    }

    /**
     * Hides by the area's ulid, which is the same value unhideLandArea takes as id.
     */
    override fun hideLandArea(area: LandArea) {
        markedHidden.add(area.ulid)

        // Reapply the hidden filters to all land area layers
        reloadHiddenFilters()
    }

    override fun unhideLandArea(id: String) {
        markedHidden.remove(id)

        // Reapply the hidden filters to all land area layers
        reloadHiddenFilters()
    }

    /**
     * Affects only the three line layers; the fill and highlight layers keep their visibility.
     */
    override fun showLandAreaLayer() {
        map.style.setLayerVisibility(LayerId(SOLID_LAYER_ID), LayerVisibility.VISIBLE)
        map.style.setLayerVisibility(LayerId(DASH_LAYER_ID), LayerVisibility.VISIBLE)
        map.style.setLayerVisibility(LayerId(DOT_LAYER_ID), LayerVisibility.VISIBLE)
    }

    /**
     * Like showLandAreaLayer, this leaves the fill and highlight layers untouched.
     */
    override fun hideLandAreaLayer() {
        map.style.setLayerVisibility(LayerId(SOLID_LAYER_ID), LayerVisibility.NONE)
        map.style.setLayerVisibility(LayerId(DASH_LAYER_ID), LayerVisibility.NONE)
        map.style.setLayerVisibility(LayerId(DOT_LAYER_ID), LayerVisibility.NONE)
    }

    /**
     * Returns null when no feature is hit, when the repository flow yields no area or no geometry,
     * or when the point lies outside the geometry. The containment check is needed because the
     * radius query can hit an area whose edge is merely near the tap.
     */
    suspend fun findLandAreaAtLocation(location: ONXPoint): LandArea? {
        val queryPoint = map.projection.lonLatToMap(location)
        val uuid = findFeatureUuid(queryPoint) ?: return null
        // Only the flow's first emission is used.
        val landArea = landAreasRepository.fetchLandAreaLocally(uuid).firstOrNull()
        val geometry = landArea?.geometry ?: return null
        if (!geometry.contains(location.toPoint())) return null
        return landArea
    }

    /**
     * Layers are tried in layerIds order, and the first layer with a hit decides. Only its first
     * feature is checked; if that feature has no uuid, the search moves on to the next layer.
     */
    fun findFeatureUuid(screenPoint: ScreenPoint): String? {
        for (layerId in layerIds) {
            val features =
                map.featureQuery.queryRenderedFeatures(screenPoint, featureQueryRadiusPx, layerId)
            val feature = features.firstOrNull() ?: continue
            val uuid = feature.properties?.get(UUID)?.content ?: continue
            return uuid
        }
        return null
    }

    /**
     * Highlighted ids minus hidden ones: with toHighlight {a, b} and markedHidden {b}, only a is
     * highlighted.
     */
    fun highlightFilter(): FilterNode {
        val highlightFilter = if (toHighlight.isEmpty()) {
            matchNothing()
        } else {
            allOf {
                property(UUID).oneOf(toHighlight)
            }
        }
        val hiddenFilter = if (markedHidden.isEmpty()) null else hiddenExclusionFilter()
        return if (hiddenFilter == null) highlightFilter else allOf(highlightFilter, hiddenFilter)
    }

    /**
     * @param style One of [LINE_STYLE_SOLID], [LINE_STYLE_DASH], or [LINE_STYLE_DOT]. Matched
     *              against the `style` property of each feature.
     */
    fun styleFilter(style: String): FilterNode {
        // With style "dash" and markedHidden {x}, this matches dash features whose uuid is not x.
        val styleFilter = allOf {
            property(LINE_STYLE).equalTo(style)
        }

        val hiddenFilter = if (markedHidden.isEmpty()) null else hiddenExclusionFilter()
        return if (hiddenFilter == null) styleFilter else allOf(styleFilter, hiddenFilter)
    }

    fun fillFilter(): FilterNode {
        // An empty allOf matches every feature, so with nothing hidden every area is filled.
        return if (markedHidden.isEmpty()) allOf { } else hiddenExclusionFilter()
    }

    /**
     * Called only when markedHidden is non-empty.
     */
    fun hiddenExclusionFilter(): FilterNode {
        return not {
            property(UUID).oneOf(markedHidden)
        }
    }

    /**
     * Rebuilds all five filters from the current sets. The highlight filter is included because it
     * also applies the hidden exclusion.
     */
    fun reloadHiddenFilters() {
        // Reloads filters on all land area layers
        map.style.setLayerFilter(LayerFilterConfig(LayerId(SOLID_LAYER_ID), styleFilter(LINE_STYLE_SOLID), null))
        map.style.setLayerFilter(LayerFilterConfig(LayerId(DASH_LAYER_ID), styleFilter(LINE_STYLE_DASH), null))
        map.style.setLayerFilter(LayerFilterConfig(LayerId(DOT_LAYER_ID), styleFilter(LINE_STYLE_DOT), null))
        map.style.setLayerFilter(LayerFilterConfig(LayerId(FILL_LAYER_ID), fillFilter(), null))
        reloadHighlightFilter()
    }

    /**
     * Reads toHighlight and markedHidden at call time, so it must run after either set changes for
     * the map to reflect it.
     */
    fun reloadHighlightFilter() {
        map.style.setLayerFilter(LayerFilterConfig(LayerId(HIGHLIGHT_LAYER_ID), highlightFilter(), null))
    }
}
