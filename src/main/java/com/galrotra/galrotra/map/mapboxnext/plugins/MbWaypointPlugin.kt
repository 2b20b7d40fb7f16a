/*
 * Draws waypoints on a Mapbox map and handles taps on them. It manages one GeoJSON source for
 * waypoint markups and the symbol layers that read it: the pin layer, an optional cluster-count
 * layer, a highlight layer and a name-label layer. The add methods clear everything first, then
 * add the source, then the layers, then the filters, because each step needs the one before it to
 * exist. Layer ids go into a shared set that the click listener uses to limit rendered-feature
 * queries to waypoint layers. Pin bitmaps are generated off the main thread and registered in the
 * style under keys that must match the names built by the pin layer's icon expression.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import android.content.Context
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.FeatureExtensionValue
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.extension.style.expressions.dsl.generated.eq
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.core.log.Log
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.MarkupSourceKey
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.RuntimeLayerDefinition
import com.galrotra.map.RuntimeLayerType
import com.galrotra.map.components.InteractionComponent
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbInteractionComponent
import com.galrotra.map.mapbox.components.MbLayerComponent
import com.galrotra.map.mapbox.components.MbMarkupsComponent
import com.galrotra.map.mapbox.components.MbProjectionComponent
import com.galrotra.map.mapbox.queryRenderedFeaturesAsync
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.markups.data.entity.extensions.getSourceKey
import com.galrotra.markups.data.entity.extensions.toMapMarkupType
import com.galrotra.galrotra.domain.markups.MarkupEventManager
import com.galrotra.galrotra.map.mapbox.expression
import com.galrotra.galrotra.map.mapboxnext.plugins.layers.MbWaypointRadiusLayer
import com.galrotra.galrotra.map.mapboxnext.plugins.layers.MbWaypointWindLayer
import com.galrotra.galrotra.map.plugins.WaypointClusteringConfig
import com.galrotra.galrotra.map.plugins.WaypointPlugin
import com.galrotra.galrotra.map.plugins.WaypointWindData
import com.galrotra.galrotra.markups.waypoints.getBackgroundColor
import com.galrotra.galrotra.markups.waypoints.getForegroundColor
import com.galrotra.galrotra.waypoints.WaypointClusterKeys
import com.galrotra.galrotra.waypoints.WaypointIcon
import com.galrotra.galrotra.waypoints.WaypointImageSpec
import com.galrotra.waypoints.R
import com.usercreatedcontent.ui.helpers.WaypointGenerator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements WaypointPlugin on top of an ONXMapboxView; the wind and radius overlays are handed to
 * their own layer helpers.
 */
internal class MbWaypointPlugin(
    private val mapView: ONXMapboxView,
    private val mainDispatcher: CoroutineDispatcher,
    private val send: SendAnalyticsEventUseCase,
    private val markupEventManager: MarkupEventManager,
) : WaypointPlugin {

    companion object

    /**
     * The layer component is cast eagerly, so building this plugin on a view whose layers
     * component is not MbLayerComponent throws at once.
     */
    private val mapbox = mapView.mapboxMap
    private val context = mapView.context
    private val layers = mapView.layers as MbLayerComponent
    /**
     * These casts are lazy, so a wrong component type fails on first use rather than at
     * construction.
     */
    val markupPlugin by lazy { mapView.markups as MbMarkupsComponent }
    internal val projection by lazy { mapView.projection as MbProjectionComponent }

    // Half the waypoint pin height in dp, used to anchor icons above their point
    private val offset = ((mapView.context.resources.getDimensionPixelSize(R.dimen.default_waypoint_height) / mapView.context.resources.displayMetrics.density) / 2).toDouble()

    /**
     * The single source key that every layer, filter and removal in this class targets, whether or
     * not the caller passes a key.
     */
    private val sourceKey = MarkupType.WAYPOINT.getSourceKey()

    private val waypointWindLayer = MbWaypointWindLayer(mapView)
    private val waypointRadiusLayer = MbWaypointRadiusLayer(mapView)
    /**
     * Shares the wind layer helper with the image manager, which gets it as a constructor
     * argument.
     */
    private val imageManager = MbWaypointImageManager(mapView, mainDispatcher, waypointWindLayer)
    /**
     * Holds the listener this plugin registered, so it can be taken out of the interaction
     * component later and never registered twice.
     */
    private var onWaypointSelectedListener: InteractionComponent.GraphicsLayerClickListener? = null

    /**
     * Lets only features whose geometry type is Point into the pin layer.
     */
    private val waypointLayerFilter = eq {
        geometryType()
        literal("Point")
    }

    /**
     * Shows a name label only when the feature's waypoint_is_default_name property is false.
     */
    private val waypointNameLayerFilter = Expression.all(
        Expression.not(
            Expression.get("waypoint_is_default_name"),
        ),
    )

    /**
     * Layer ids passed to the tap query. It is a set, so adding the same id again leaves a single
     * entry.
     */
    private val waypointLayersKeys = mutableSetOf<String>()

    /**
     * Rebuilds the pin and name-layer filters from the current selection and markup filter plus
     * the layer's own base filter. listOfNotNull drops the parts that are null, and Expression.all
     * ANDs the rest. For example, hiddenWaypointId "abc" adds uuid != "abc", so that waypoint
     * disappears from both layers while all others stay. A layer that is missing is skipped
     * without error.
     */
    fun resetWaypointLayerFilter(sourceKey: MarkupSourceKey, hiddenWaypointId: String? = null) {
        val hiddenMarkupFilter = hiddenWaypointId?.let { Expression.neq(Expression.get("uuid"), Expression.literal(it)) }
        getWaypointLayer(sourceKey)?.filter(
            Expression.all(
                *listOfNotNull(
                    markupPlugin.markupSelection.selectedMatchExpression,
                    markupPlugin.markupFilter.expression,
                    waypointLayerFilter,
                    hiddenMarkupFilter,
                ).toTypedArray(),
            ),
        )
        // The name layer is found by its fixed id, not by sourceKey, so it gets the same
        // selection, filter and hidden parts as the pin layer.
        getWaypointNameLayer()?.filter(
            Expression.all(
                *listOfNotNull(
                    markupPlugin.markupSelection.selectedMatchExpression,
                    markupPlugin.markupFilter.expression,
                    waypointNameLayerFilter,
                    hiddenMarkupFilter,
                ).toTypedArray(),
            ),
        )
    }

    fun getWaypointClusterLayer() = mapView.style?.getLayerAs<SymbolLayer>("waypoint_clusters")

    fun getWaypointLayer(sourceKey: MarkupSourceKey) = mapView.style?.getLayerAs<SymbolLayer>(generateWaypointLayerKey(sourceKey))

    fun getWaypointNameLayer() = mapView.style?.getLayerAs<SymbolLayer>("waypoint-name-layer-id")

    override fun hideWaypointNameLayer() {
        mapView.style?.getLayerAs<SymbolLayer>("waypoint-name-layer-id")?.visibility(Visibility.NONE)
    }

    /**
     * Adds the cluster-count layer only if it is not already in the style. Its filter
     * has("point_count") limits it to the cluster features that a clustered GeoJSON source
     * produces.
     */
    fun maybeAddWaypointClusteringLayers(key: MarkupSourceKey) {
        val layerId = "waypoint_clusters"
        val waypointClusterLayer = mapView.style?.getLayerAs<SymbolLayer>(layerId)
        if (waypointClusterLayer == null) {
            layers.createAndAddLayer(
                definition = RuntimeLayerDefinition(
                    type = RuntimeLayerType.SYMBOL,
                    layerId = layerId,
                    sourceId = key.key,
                ),
                filter = Expression.has("point_count"),
                properties = { layer ->
                    (layer as SymbolLayer).apply {
                        iconImage("ic_waypoint_cluster.xml")
                        iconAllowOverlap(true)
                        iconIgnorePlacement(true)
                        // Moves the cluster icon up by the same offset as the pins, so both sit
                        // above their coordinate.
                        iconOffset(listOf(0.0, -offset))
                        // Chooses the label from point_count. Counts below 99 show the number, so
                        // 42 shows "42". Counts of 99 or more show "99+", so 99 and 150 both show
                        // "99+". The last argument is the fallback.
                        textField(
                            Expression.switchCase(
                                Expression.eq(
                                    Expression.lt(
                                        Expression.get("point_count"),
                                        Expression.literal(99L),
                                    ),
                                    Expression.literal(true),
                                ),
                                Expression.get("point_count"),
                                Expression.eq(
                                    Expression.gte(
                                        Expression.get("point_count"),
                                        Expression.literal(99L),
                                    ),
                                    Expression.literal(true),
                                ),
                                Expression.literal("99+"),
                                Expression.get("point_count"),
                            ),
                        )
                        textAnchor(Expression.literal("bottom"))
                        textSize(12.0)
                        textFont(listOf("Open Sans SemiBold"))
                        textColor("rgb(255,255,255)")
                        textPadding(0.0)
                        textOffset(listOf(0.0, -1.2))
                    }
                },
                belowFold = MapLayerFold.WAYPOINT,
            )
            // Records the cluster layer id so that taps on cluster icons are found by the
            // rendered-feature query.
            waypointLayersKeys.add(layerId)
        }
    }

    override fun showWaypointNameLayer() {
        mapView.style?.getLayerAs<SymbolLayer>("waypoint-name-layer-id")?.visibility(Visibility.VISIBLE)
    }

    /**
     * Builds the non-clustered setup. The source must exist before any layer refers to its id, and
     * the filter reset needs the layers to exist, because getWaypointLayer returns null before
     * they are added.
     */
    override fun addDefaultWaypointLayerAndSource() {
        clearAllLayersAndSources()
        with(markupPlugin) {
            if (getMarkupSource(sourceKey) == null) {
                val markupSource = getMarkupGeoJsonSource(sourceKey)
                markupSource.featureCollection(sourceKey.featureCollection).also {
                    mapView.style?.addSource(it)
                }
            }
        }

        maybeAddWaypointsLayer(sourceKey)
        maybeAddWaypointNameLayer(sourceKey)
        resetWaypointLayerFilter(sourceKey)
    }

    /**
     * Builds a clustered source, using the radius and maximum zoom from config, then adds the pin,
     * cluster and name layers, in that order, and their filters.
     */
    override fun addClusteringWaypointLayerAndSource(config: WaypointClusteringConfig) {
        clearAllLayersAndSources()
        val source = mapView.style?.getSource(sourceKey.key)
        if (source == null) {
            val geoJsonSource = GeoJsonSource.Builder(sourceKey.key)
                .featureCollection(sourceKey.featureCollection)
                .cluster(true)
                .clusterRadius(config.clusterRadius)
                .clusterMaxZoom(config.clusterMaxZoom)
                .build()
            mapView.style?.addSource(geoJsonSource)
        }

        maybeAddWaypointsLayer(sourceKey)
        maybeAddWaypointClusteringLayers(sourceKey)
        maybeAddWaypointNameLayer(sourceKey)
        resetWaypointLayerFilter(sourceKey)
    }

    /**
     * Removes all four layers before the source, because the style cannot remove a source while a
     * layer still uses it.
     */
    fun clearAllLayersAndSources() {
        mapView.style?.apply {
            removeStyleLayer(generateWaypointLayerKey(sourceKey))
            removeStyleLayer("waypoint-name-layer-id")
            removeStyleLayer("waypoint_clusters")
            removeStyleLayer("waypoint_highlight")
            removeStyleSource(sourceKey.key)
        }
    }

    override fun addWaypointWindLayer(isClustering: Boolean) {
        waypointWindLayer.addWaypointWindLayer(isClustering)
    }

    override fun applyWaypointWindFeatures(waypointWindData: WaypointWindData) {
        waypointWindLayer.applyWaypointWindFeatures(waypointWindData)
    }

    override fun applyWaypointRadiusFeatures(waypoints: List<Waypoint>) {
        waypointRadiusLayer.applyWaypointRadiusFeatures(waypoints)
    }

    override fun addWaypointRadiusLayer() {
        waypointRadiusLayer.addWaypointRadiusLayer()
    }

    /**
     * Returns early if the highlight layer already exists. Its filter is built from the
     * highlighted UUIDs at the moment it is created. Setting belowLayer puts the highlight image
     * under the given layer.
     */
    fun addWaypointHighlightLayer(highlightOffset: Float, belowLayer: String) {
        if (mapView.style?.getLayer("waypoint_highlight") != null) return

        layers.createAndAddLayer(
            definition = RuntimeLayerDefinition(
                type = RuntimeLayerType.SYMBOL,
                layerId = "waypoint_highlight",
                sourceId = sourceKey.key,
            ),
            filter = MbMarkupsComponent.uuidFilterExpression(markupPlugin.highlightedMarkupUUIDs),
            properties = { layer ->
                (layer as SymbolLayer).apply {
                    iconImage("waypoint_highlight")
                    iconAllowOverlap(true)
                    iconIgnorePlacement(true)
                    // The offset is negated so the highlight moves up by the same amount as the
                    // pin it surrounds.
                    iconOffset(listOf(0.0, -highlightOffset.toDouble()))
                }
            },
            belowLayer = belowLayer,
        )
    }

    /**
     * Replaces any listener registered earlier, so at most one waypoint tap handler from this
     * plugin is active at a time.
     */
    override fun setOnWaypointSelectedListener(listener: (String) -> Unit) {
        removeOnWaypointSelectedListener()
        val ml = object : InteractionComponent.GraphicsLayerClickListener {
            override suspend fun onLayerClick(point: ONXPoint): Boolean {
                // Turns the tapped point into a query box around it, and limits the query to the
                // ids in waypointLayersKeys.
                val geometry = projection.featureQueryBoxFromLocation(point)
                val queryOptions = RenderedQueryOptions(waypointLayersKeys.toList(), null)
                val features = mapView.queryRenderedFeaturesAsync(geometry, queryOptions)
                // Only the first feature returned is used; when the query finds nothing, or
                // returns null, the tap is reported as not handled.
                val feature = features?.firstOrNull()

                var handled = false

                feature?.let {
                    val markupUuid = it.feature.getStringProperty("uuid")
                    // A feature with a uuid is a waypoint: the origin is set before the listener
                    // is called with that uuid. A feature with no uuid that has point_count is a
                    // cluster, and it is expanded on the main dispatcher.
                    if (markupUuid != null) {
                        markupEventManager.setEventOrigin(AnalyticsEvent.MarketingOrigin.MAP_INTERACTION)
                        listener(markupUuid)
                        handled = true
                    } else if (it.feature.getStringProperty("point_count") != null) {
                        withContext(mainDispatcher) {
                            expandWaypointCluster(WaypointClusterKeys(it.feature))
                            handled = true
                        }
                    }
                }
                // Returns true only when a waypoint or cluster was acted on; any other feature
                // gives false.
                return handled
            }
        }
        onWaypointSelectedListener = ml
        (mapView.interactionComponent as MbInteractionComponent).graphicsLayerClickListeners.add(ml)
    }

    /**
     * Does nothing when no listener is registered. Otherwise it removes the listener and clears
     * the field so setOnWaypointSelectedListener can register a new one.
     */
    override fun removeOnWaypointSelectedListener() {
        onWaypointSelectedListener?.let {
            (mapView.interactionComponent as MbInteractionComponent).graphicsLayerClickListeners.remove(it)
            onWaypointSelectedListener = null
        }
    }

    /**
     * Asks Mapbox, asynchronously, for the zoom at which this cluster breaks apart; the camera
     * moves only in the callback.
     */
    override fun expandWaypointCluster(keys: WaypointClusterKeys) {
        val mapFeature = keys.mapFeature
        mapView.mapboxMap.getGeoJsonClusterExpansionZoom(
            sourceKey.key,
            mapFeature,
        ) { expansionZoomResult ->
            val originPoint = (mapFeature.geometry() as? Point)?.toONXPoint()
            originPoint?.let {
                // The zoom comes back as a Long inside FeatureExtensionValue contents; any other
                // shape gives null, which is logged and ends the callback.
                val expansionZoom = (expansionZoomResult.value as? FeatureExtensionValue)?.value?.contents as? Long
                val intExpansionZoom = expansionZoom?.toInt()
                if (intExpansionZoom == null) {
                    Log.e("Failed to get cluster expansion zoom")
                    return@getGeoJsonClusterExpansionZoom
                }
                val pointCount = mapFeature.getNumberProperty("point_count")
                // Animates the camera for 500 ms to the cluster's point at the expansion zoom, for
                // example zoom 14 when Mapbox returns 14.
                mapView.camera.setCameraPosition(
                    position = ONXCameraPosition.Point(it, ONXZoomLevel.fromLevel(intExpansionZoom)),
                    shouldAnimate = true,
                    animationDuration = 500,
                )
                // Reports the click with the camera's zoom level as read right after
                // setCameraPosition is called, and an empty string when the cluster has no
                // point_count.
                send(
                    AnalyticsEvent.WaypointClusterClicked(
                        zoomLevel = mapView.camera.zoomLevel?.level,
                        pointCount = pointCount?.toString() ?: "",
                    ),
                )
            }
        }
    }

    /**
     * Changes the pin and cluster layers together; the name and highlight layers keep their
     * visibility.
     */
    override fun hideWaypointLayer() {
        getWaypointLayer(sourceKey)?.visibility(Visibility.NONE)
        getWaypointClusterLayer()?.visibility(Visibility.NONE)
    }

    override fun showWaypointLayer() {
        getWaypointLayer(sourceKey)?.visibility(Visibility.VISIBLE)
        getWaypointClusterLayer()?.visibility(Visibility.VISIBLE)
    }

    /**
     * Adds the pin layer only if it does not already exist. Creating it also adds the highlight
     * layer right under it, so both are created in the same call.
     */
    fun maybeAddWaypointsLayer(sourceKey: MarkupSourceKey) {
        val waypointLayer = getWaypointLayer(sourceKey)
        if (waypointLayer == null) {
            val waypointLayerId = generateWaypointLayerKey(sourceKey)
            layers.createAndAddLayer(
                definition = RuntimeLayerDefinition(
                    type = RuntimeLayerType.SYMBOL,
                    layerId = waypointLayerId,
                    sourceKey.key,
                ),
                filter = waypointLayerFilter,
                properties = { layer ->
                    (layer as SymbolLayer).apply {
                        // Builds the style image name from feature properties. An icon of "Camp"
                        // with colours 123 and 456 gives "waypoint_Camp_123_456"; with no icon the
                        // name begins "waypoint_Location". A pin shows only if an image with
                        // exactly that name was added, as in loadWaypointImages.
                        iconImage(
                            Expression.concat(
                                Expression.switchCase(
                                    Expression.has("icon"),
                                    Expression.concat(Expression.literal("waypoint_"), Expression.get("icon")),
                                    Expression.literal("waypoint_Location"),
                                ),
                                Expression.literal("_"),
                                Expression.get("waypoint_background_color"),
                                Expression.literal("_"),
                                Expression.get("waypoint_foreground_color"),
                            ),
                        )
                        iconAllowOverlap(true)
                        iconIgnorePlacement(true)
                        iconOffset(listOf(0.0, -offset))
                    }
                },
                belowFold = MapLayerFold.WAYPOINT,
            )
            // Passes the pin layer id as belowLayer and the pin offset, so the highlight is drawn
            // under and aligned with the pins.
            addWaypointHighlightLayer((offset).toFloat(), waypointLayerId)
        }
    }

    /**
     * Adds the label layer once, right above the pin layer when the pin layer exists. When it does
     * not, aboveLayer is null and the layer component chooses the position.
     */
    fun maybeAddWaypointNameLayer(sourceKey: MarkupSourceKey) {
        val waypointNameLevelId = "waypoint-name-layer-id"
        val waypointNameLayer = mapView.style?.getLayer(waypointNameLevelId)
        if (waypointNameLayer == null) {
            val definition = RuntimeLayerDefinition(
                type = RuntimeLayerType.SYMBOL,
                layerId = waypointNameLevelId,
                sourceId = sourceKey.key,
            )
            val waypointLayer = getWaypointLayer(sourceKey)
            layers.createAndAddLayer(
                definition = definition,
                filter = waypointNameLayerFilter,
                properties = { layer ->
                    (layer as SymbolLayer).apply {
                        textField(Expression.get("waypoint_name_trimmed"))
                        textAnchor(Expression.literal("center"))
                        textOffset(listOf(0.0, 1.0))
                        textSize(14.0)
                        textFont(listOf("Open Sans SemiBold"))
                        textColor("rgb(255,255,255)")
                        textHaloColor("rgb(21,27,31)")
                        textHaloWidth(1.5)
                        textPadding(0.0)
                        // Labels show only from zoom 11 upward; below that, names are hidden
                        // whatever the filter allows.
                        minZoom(11.0)
                    }
                },
                aboveLayer = waypointLayer?.layerId,
            )
        }
    }

    /**
     * Builds the id "waypoint_layer_from_<key>". As a side effect it adds that id to
     * waypointLayersKeys, so every lookup or removal through this method also makes the layer
     * queryable for taps.
     */
    fun generateWaypointLayerKey(sourceKey: MarkupSourceKey): String = with("waypoint_layer_from_${sourceKey.key}") { this.also { waypointLayersKeys.add(this) } }

    /**
     * Runs on Dispatchers.Default. A spec whose icon matches no WaypointIcon primaryName is
     * skipped without logging.
     */
    override suspend fun loadWaypointImages(waypointImageSpecs: List<WaypointImageSpec>, waypointIcons: List<WaypointIcon>) = withContext(Dispatchers.Default) {
        waypointImageSpecs.forEach { waypoint ->
            val waypointIcon = waypointIcons.firstOrNull { it.primaryName == waypoint.icon } ?: return@forEach

            val backgroundColor = waypoint.bgColor.toAndroidColor()
            val foregroundColor = waypoint.fgColor.toAndroidColor()
            // This key must match the name the pin layer's icon expression produces from feature
            // properties, or the pin has no image.
            val key = "waypoint_${waypointIcon.primaryName}_${backgroundColor}_$foregroundColor"

            // Use a guard check to avoid work that's not needed
            withContext(Dispatchers.Main) {
                val style = mapbox.style
                // A missing style only logs and skips this spec; the loop goes on with the next
                // one.
                if (style == null) {
                    Log.e("MbImagePlugin::loadWaypointImages failed to get style")
                } else if (!style.hasStyleImage(key)) {
                    val waypointBitmap = withContext(Dispatchers.Default) {
                        WaypointGenerator.getFullWaypoint(
                            context = context,
                            pinColor = waypoint.bgColor,
                            shapeColor = waypoint.fgColor,
                            shapeDrawable = waypointIcon.drawableId,
                        )
                    }
                    style.addImage(key, waypointBitmap)
                }
            }
        }
    }

    override suspend fun ensureMarkupIconsLoaded(
        sortedPairs: Map<MarkupType, List<Pair<Markup, Feature>>>,
        context: Context,
        waypointIcons: List<WaypointIcon>,
        loadWaypointImages: suspend (waypoints: List<WaypointImageSpec>, availableWaypointDrawables: List<WaypointIcon>) -> Unit,
    ) {
        // Uses only the WAYPOINT entry; markups that are not Waypoint instances are dropped.
        // distinct() removes repeated icon and colour combinations, so each image is requested
        // once.
        val waypointImageSpecs: List<WaypointImageSpec>? = sortedPairs[MarkupType.WAYPOINT]?.mapNotNull { (markup, _) ->
            (markup as? Waypoint)?.let {
                WaypointImageSpec(
                    icon = it.icon,
                    bgColor = it.getBackgroundColor(context),
                    fgColor = it.getForegroundColor(context),
                )
            }
        }?.distinct()

        // When the map has no WAYPOINT entry, the loader callback is never called.
        waypointImageSpecs?.let {
            loadWaypointImages(it, waypointIcons)
        }
    }

    /**
     * Hands off to the image manager, which was built with the same wind layer helper.
     */
    override suspend fun loadImages() = imageManager.loadImages()

    /**
     * Passing a uuid hides that one waypoint from the pin and name layers, and null shows them all
     * again, within the selection and filter.
     */
    override fun resetMarkupLayerFilter(uuid: String?) = resetWaypointLayerFilter(sourceKey, uuid)

    /**
     * Registers this plugin as the owner of waypoint markup layers, and registers the highlight
     * layer id with the markups component.
     */
    override fun onAddToMap() {
        mapView.markups.addMarkupLayerOwner(MarkupType.WAYPOINT.toMapMarkupType(), this)
        mapView.markups.addHighlightLayerId("waypoint_highlight")
    }
}
