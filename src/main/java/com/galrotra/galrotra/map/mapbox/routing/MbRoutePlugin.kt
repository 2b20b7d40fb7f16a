/*
 * Draws saved routes from a GeoJSON source that is rebuilt in full from plugin state. That state
 * is the last route list, the hidden ids, the highlighted ids and the layer-shown flag. Every
 * public mutator updates this state and then calls redraw, which writes one feature per shown
 * route. Each feature carries properties the four line layers filter and style by. Until
 * addRouteLayer has added the source, redraw returns early, so earlier changes are only stored.
 * Taps are resolved by querying the three style layers and matching the feature's uuid property to
 * a route in the current list.
 */
package com.galrotra.galrotra.map.mapbox.routing

import com.galrotra.galrotra.map.mapbox.MbMarkupStyleProperties
import com.galrotra.galrotra.map.plugins.route.RoutePlugin
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.RuntimeLayerDefinition
import com.galrotra.map.RuntimeLayerType
import com.galrotra.map.components.InteractionComponent
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbLayerComponent
import com.galrotra.map.mapbox.components.MbProjectionComponent
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.map.mapbox.queryRenderedFeaturesAsync
import com.galrotra.map.plugins.MapLayerFold
import com.google.gson.JsonArray
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.usercreatedcontent.domain.data.route.Route

/**
 * Draws the saved routes on the Mapbox map, each in its colour, weight and line style (solid, dashed or dotted, the
 * layers [RoutesLayerLineLayer], [RoutesLayerDashLayer] and [RoutesLayerDotLayer] style), with a white outline
 * beneath the highlighted ones ([RoutesLayerHighlightLayer]). Routes hidden on the map are left out of the source; a
 * tap on a shown one goes to the listener set by [setOnRouteSelectedListener].
 */
class MbRoutePlugin(val mapView: ONXMapboxView) : RoutePlugin {

    /**
     * Cast on first use, so a layers component of another type fails there with a
     * ClassCastException, not at construction.
     */
    private val layers by lazy { mapView.layers as MbLayerComponent }
    private val projection by lazy { mapView.projection as MbProjectionComponent }

    /**
     * Replaced whole by addRoutes, never merged; the click listener looks routes up here, so a
     * tapped feature whose route has left the list is ignored.
     */
    private var routes: List<Route> = emptyList()
    /**
     * Kept across addRoutes, so a route hidden before a new list arrives stays hidden if its id
     * comes back.
     */
    private val hidden = mutableSetOf<String>()
    /**
     * Grows with each addHighlights until clearHighlights empties it.
     */
    private val highlighted = mutableSetOf<String>()
    /**
     * When false, redraw empties the source rather than changing layer visibility.
     */
    private var layerShown = true
    private var clickListener: InteractionComponent.GraphicsLayerClickListener? = null

    override fun addRouteLayer() {
        // With no style yet nothing happens, and a later call is needed to create the layers.
        val style = mapView.style ?: return
        if (!style.styleSourceExists(SOURCE_ID)) style.addSource(GeoJsonSource.createEmpty(SOURCE_ID).build())
        // The solid layer stands for all four: once it exists, the method returns here, also
        // skipping the redraw at the end.
        if (style.styleLayerExists(SOLID_LAYER_ID)) return
        // Each layer goes right below the waypoints, so each is drawn over the one added before it.
        layers.createAndAddLayer(
            RuntimeLayerDefinition(RuntimeLayerType.LINE, HIGHLIGHT_LAYER_ID, SOURCE_ID),
            Expression.get(HIGHLIGHTED),
            RoutesLayerHighlightLayer(MbMarkupStyleProperties),
            belowFold = MapLayerFold.WAYPOINT,
        )
        // Everything neither dash nor dot falls to the solid layer, including a missing style
        // property: "solid" gives not(any(false, false)), which is true.
        layers.createAndAddLayer(
            RuntimeLayerDefinition(RuntimeLayerType.LINE, SOLID_LAYER_ID, SOURCE_ID),
            Expression.not(
                Expression.any(
                    Expression.eq(Expression.get(STYLE), Expression.literal(DASH)),
                    Expression.eq(Expression.get(STYLE), Expression.literal(DOT)),
                ),
            ),
            RoutesLayerLineLayer(MbMarkupStyleProperties),
            belowFold = MapLayerFold.WAYPOINT,
        )
        layers.createAndAddLayer(
            RuntimeLayerDefinition(RuntimeLayerType.LINE, DASH_LAYER_ID, SOURCE_ID),
            Expression.eq(Expression.get(STYLE), Expression.literal(DASH)),
            RoutesLayerDashLayer(MbMarkupStyleProperties),
            belowFold = MapLayerFold.WAYPOINT,
        )
        layers.createAndAddLayer(
            RuntimeLayerDefinition(RuntimeLayerType.LINE, DOT_LAYER_ID, SOURCE_ID),
            Expression.eq(Expression.get(STYLE), Expression.literal(DOT)),
            RoutesLayerDotLayer(MbMarkupStyleProperties),
            belowFold = MapLayerFold.WAYPOINT,
        )
        // Fills the new source with routes, highlights and hiding set before the layers existed.
        redraw()
    }

    override fun setOnRouteSelectedListener(listener: ((ONXPoint, Route) -> Unit)?) {
        removeOnRouteSelectedListener()
        // A null listener leaves the plugin with none registered.
        listener ?: return
        clickListener = object : InteractionComponent.GraphicsLayerClickListener {
            override suspend fun onLayerClick(location: ONXPoint): Boolean {
                val box = projection.featureQueryBoxFromLocation(location)
                // The highlight layer is not queried, so only a hit on the route line itself
                // counts; the first rendered feature in the box wins.
                val hit = mapView.queryRenderedFeaturesAsync(box, RenderedQueryOptions(listOf(SOLID_LAYER_ID, DASH_LAYER_ID, DOT_LAYER_ID), null))
                    ?.firstOrNull() ?: return false
                val id = hit.feature.getStringProperty(ID) ?: return false
                // Returns false when the feature has no uuid or no route in the current list has
                // that content item id.
                val route = routes.firstOrNull { it.contentItemId == id } ?: return false
                listener(location, route)
                return true
            }
        }.also { mapView.interactionComponent.graphicsLayerClickListeners.add(it) }
    }

    override fun removeOnRouteSelectedListener() {
        // Removes only the listener this plugin registered, leaving other graphics-layer listeners
        // in place.
        clickListener?.let { mapView.interactionComponent.graphicsLayerClickListeners.remove(it) }
        clickListener = null
    }

    override suspend fun addRoutes(routes: List<Route>) {
        this.routes = routes
        redraw()
    }

    override fun addHighlights(ids: Set<String>) {
        highlighted += ids
        redraw()
    }

    override fun clearHighlights() {
        highlighted.clear()
        redraw()
    }

    override fun updateIsHiddenList(hiddenMap: Map<String, Boolean>) {
        // Only ids in the map change: {a: true, b: false} hides a and shows b, and every other id
        // keeps its state.
        hiddenMap.forEach { (id, isHidden) -> if (isHidden) hidden += id else hidden -= id }
        redraw()
    }

    override fun showRouteLayer() {
        layerShown = true
        redraw()
    }

    override fun hideRouteLayer() {
        layerShown = false
        redraw()
    }

    /** Puts the shown routes in the source, with the properties the layers style them by. */
    private fun redraw() {
        val source = mapView.style?.getSourceAs<GeoJsonSource>(SOURCE_ID) ?: return
        // Hidden routes stay in routes, so showing them again needs no new addRoutes.
        val shown = if (layerShown) routes.filter { it.contentItemId !in hidden } else emptyList()
        // The whole collection is replaced on each call, so its cost grows with the number of
        // shown routes, whatever changed.
        source.featureCollection(FeatureCollection.fromFeatures(shown.map { it.toFeature() }))
    }

    /**
     * The stored geometry is decoded as an encoded polyline at precision 5, that is coordinates in
     * units of 1e-5 degrees.
     */
    private fun Route.toFeature(): Feature = Feature.fromGeometry(LineString.fromPolyline(geometry, POLYLINE_PRECISION)).apply {
        addStringProperty(ID, contentItemId)
        // The colour is stored as a JSON array [red, green, blue] rather than as a string.
        add(COLOR, JsonArray().apply { add(routeColor.red); add(routeColor.green); add(routeColor.blue) })
        addStringProperty(WEIGHT, weight.geoJsonString)
        addStringProperty(STYLE, style.geoJsonString)
        // Read at redraw time, which is why highlight changes must redraw before the outline
        // appears or goes away.
        addBooleanProperty(HIGHLIGHTED, contentItemId in highlighted)
    }

    /**
     * Nothing is added when the feature has no properties object.
     */
    private fun Feature.add(key: String, value: JsonArray) = properties()?.add(key, value)

    private companion object {
        const val SOURCE_ID = "routes"
        const val HIGHLIGHT_LAYER_ID = "routes_highlight_layer"
        const val SOLID_LAYER_ID = "routes_line_layer"
        const val DASH_LAYER_ID = "routes_dash_layer"
        const val DOT_LAYER_ID = "routes_dot_layer"
        // The key holds the route's contentItemId, which the click listener reads back.
        const val ID = "uuid"
        const val COLOR = "color"
        const val WEIGHT = "weight"
        const val STYLE = "style"
        const val HIGHLIGHTED = "highlighted"
        const val DASH = "dash"
        const val DOT = "dot"
        const val POLYLINE_PRECISION = 5
    }
}
