/*
 * Draws trail cameras on a Mapbox map as symbol layers fed by GeoJSON sources: current placements,
 * their direction arrows, historical placements and a highlighted subset that mixes both.
 * applyTrailCameraFeatures turns the camera list into features off the main thread and then pushes
 * them into the sources. Layer filters are rebuilt whenever the moving, orienting or highlighted
 * camera changes. Icons are resolved by name from style images, so the image loaders must register
 * names that match the layers' iconImage expressions. addTrailCamerasLayer has to run before
 * addTrailCamerasDirectionLayer, whose layers are stacked above layers and read a source that the
 * first method creates.
 */
package com.galrotra.hunt.mapbox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.content.res.AppCompatResources
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.extension.style.expressions.dsl.generated.all
import com.mapbox.maps.extension.style.expressions.dsl.generated.concat
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.literal
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.expressions.dsl.generated.not
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.galrotra.core.log.Log
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.TrailCameraGenerator
import com.galrotra.hunt.trailcameras.map.TrailCameraImageSpec
import com.galrotra.hunt.trailcameras.map.TrailCameraPlugin
import com.galrotra.map.RuntimeLayerDefinition
import com.galrotra.map.RuntimeLayerType
import com.galrotra.map.components.InteractionComponent
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbLayerComponent
import com.galrotra.map.mapbox.components.MbProjectionComponent
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.map.mapbox.queryRenderedFeaturesAsync
import com.galrotra.map.plugins.MapLayerFold
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MbTrailCameraPlugin(
    private val mapView: ONXMapboxView,
) : TrailCameraPlugin {
    private val context = mapView.context
    private val mapbox = mapView.mapboxMap
    /**
     * Cast eagerly at construction, so the view must supply an MbLayerComponent or building the
     * plugin throws a ClassCastException.
     */
    private val layers = mapView.layers as MbLayerComponent
    /**
     * Lazy, so the cast to MbProjectionComponent happens on first use, which in this class is the
     * first click handled by the selection listener.
     */
    private val projection by lazy { mapView.projection as MbProjectionComponent }

    override fun onAddToMap() {
        super.onAddToMap()
    }

    /**
     * Sources and layers are looked up by id on every access instead of being cached. Each getter
     * therefore yields null while the style is unavailable or before the add methods have created
     * that id, and callers then skip the update through the safe call.
     */
    private val currentPlacementsGeoJsonSource: GeoJsonSource?
        get() = mapView.style?.getSourceAs("trail-cameras-current-source-id")
    private val directionGeoJsonSource: GeoJsonSource?
        get() = mapView.style?.getSourceAs("trail-cameras-direction-source-id")
    private val highlightedPlacementsGeoJsonSource: GeoJsonSource?
        get() = mapView.style?.getSourceAs("trail-cameras-highlighted-source-id")

    private val historicalPlacementsGeoJsonSource: GeoJsonSource?
        get() = mapView.style?.getSourceAs("trail-cameras-historical-source-id")

    private val currentPlacementsLayer: SymbolLayer?
        get() = mapView.style?.getLayerAs("trail-cameras-current-symbol-layer")

    private val directionPlacementLayer: SymbolLayer?
        get() = mapView.style?.getLayerAs("trail-cameras-direction-symbol-layer")
    private val highlightedDirectionPlacementsLayer: SymbolLayer?
        get() = mapView.style?.getLayerAs("trail-cameras-highlighted-direction-symbol-layer")

    private val highlightedPlacementsLayer: SymbolLayer?
        get() = mapView.style?.getLayerAs("trail-cameras-highlighted-symbol-layer")

    private val historicalDirectionPlacementsLayer: SymbolLayer?
        get() = mapView.style?.getLayerAs("trail-cameras-historical-direction-symbol-layer")
    private val historicalPlacementsLayer: SymbolLayer?
        get() = mapView.style?.getLayerAs("trail-cameras-historical-symbol-layer")

    /**
     * Camera whose current placement is being moved; getCurrentLayerFilter hides it from the
     * current layers, and its presence lets current features into the highlight layers.
     */
    private var movingTrailCamera: TrailCamera? = null
    /**
     * Id of the camera being oriented; getDirectionLayerFilter hides its direction arrow.
     */
    private var orientingTrailCameraId: String? = null
    /**
     * Camera whose features the highlight layers show; null makes those layers match nothing.
     */
    private var highlightedTrailCamera: TrailCamera? = null

    /**
     * Creates the three sources before the layers, since each layer names its source by id;
     * buffer(0) sets no tile buffer around the points.
     */
    override fun addTrailCamerasLayer() {
        mapView.style?.addSource(
            GeoJsonSource.createEmpty("trail-cameras-current-source-id")
                .buffer(0)
                .build(),
        )
        mapView.style?.addSource(
            GeoJsonSource.createEmpty("trail-cameras-highlighted-source-id")
                .buffer(0)
                .build(),
        )

        mapView.style?.addSource(
            GeoJsonSource.createEmpty("trail-cameras-historical-source-id")
                .buffer(0)
                .build(),
        )

        // Bottom layer of the group, placed below the waypoint fold; the historical and
        // highlighted layers are stacked above it by id, so it has to be added first.
        layers.createAndAddLayer(
            RuntimeLayerDefinition(
                RuntimeLayerType.SYMBOL,
                "trail-cameras-current-symbol-layer",
                "trail-cameras-current-source-id",
            ),
            getCurrentLayerFilter(),
            {
                (it as SymbolLayer).apply {
                    // Icon name is built per feature from the colour properties set in
                    // applyTrailCameraFeatures. For example, background value 7 and foreground
                    // value 9 give "trail-cameras-current-placement-7-9", the same key
                    // loadTrailCameraImages registers for a spec with those colours.
                    iconImage(
                        concat(
                            literal("trail-cameras-current-placement"),
                            literal("-"),
                            get("trail-cameras-background-color"),
                            literal("-"),
                            get("trail-cameras-foreground-color"),
                        ),
                    )
                    // With overlap allowed and placement ignored, every camera icon draws even
                    // where icons collide.
                    iconAllowOverlap(true)
                    iconIgnorePlacement(true)
                }
            },
            belowFold = MapLayerFold.WAYPOINT,
        )

        // Reads only the historical source and starts hidden until showTrailCameraHistory turns it
        // on. The filter keeps features whose current-placement flag is false, which every feature
        // in that source has.
        layers.createAndAddLayer(
            RuntimeLayerDefinition(
                RuntimeLayerType.SYMBOL,
                "trail-cameras-historical-symbol-layer",
                "trail-cameras-historical-source-id",
            ),
            not(get("trail-cameras-is-current-placement")),
            {
                (it as SymbolLayer).apply {
                    iconImage(literal("trail-cameras-historical-placement"))
                    iconAllowOverlap(true)
                    iconIgnorePlacement(true)
                    visibility(Visibility.NONE)
                }
            },
            aboveLayer = "trail-cameras-current-symbol-layer",
        )

        // Reads the combined source of current and historical features and starts hidden until
        // showTrailCameraHighlight. It is narrowed to one camera by getHighlightedLayerFilter;
        // with no highlighted camera at creation, its filter matches nothing.
        layers.createAndAddLayer(
            RuntimeLayerDefinition(
                RuntimeLayerType.SYMBOL,
                "trail-cameras-highlighted-symbol-layer",
                "trail-cameras-highlighted-source-id",
            ),
            getHighlightedLayerFilter(),
            {
                (it as SymbolLayer).apply {
                    iconImage(literal("trail-cameras-historical-placement"))
                    iconAllowOverlap(true)
                    iconIgnorePlacement(true)
                    visibility(Visibility.NONE)
                }
            },
            aboveLayer = "trail-cameras-current-symbol-layer",
        )
    }

    /**
     * Depends on addTrailCamerasLayer: these layers are placed above the current, historical and
     * highlighted symbol layers, and the historical direction layer reads the historical source
     * created there.
     */
    override fun addTrailCamerasDirectionLayer() {
        mapView.style?.addSource(
            GeoJsonSource.createEmpty("trail-cameras-direction-source-id")
                .buffer(0)
                .build(),
        )

        layers.createAndAddLayer(
            RuntimeLayerDefinition(
                RuntimeLayerType.SYMBOL,
                "trail-cameras-direction-symbol-layer",
                "trail-cameras-direction-source-id",
            ),
            getDirectionLayerFilter(),
            {
                (it as SymbolLayer).apply {
                    this.directionSymbolLayerIconExpression()
                    iconIgnorePlacement(true)
                    iconAllowOverlap(true)
                    // Direction arrows appear only from zoom 10 upward.
                    minZoom(10.0)
                }
            },
            aboveLayer = "trail-cameras-current-symbol-layer",
        )

        layers.createAndAddLayer(
            RuntimeLayerDefinition(
                RuntimeLayerType.SYMBOL,
                "trail-cameras-historical-direction-symbol-layer",
                "trail-cameras-historical-source-id",
            ),
            not(get("trail-cameras-is-current-placement")),
            {
                (it as SymbolLayer).apply {
                    this.directionSymbolLayerIconExpression()
                    // Unlike its siblings, this layer neither ignores placement nor allows
                    // overlap, so collision detection applies to historical arrows.
                    iconIgnorePlacement(false)
                    minZoom(10.0)
                    visibility(Visibility.NONE)
                }
            },
            aboveLayer = "trail-cameras-historical-symbol-layer",
        )

        layers.createAndAddLayer(
            RuntimeLayerDefinition(
                RuntimeLayerType.SYMBOL,
                "trail-cameras-highlighted-direction-symbol-layer",
                "trail-cameras-highlighted-source-id",
            ),
            getHighlightedLayerFilter(),
            {
                (it as SymbolLayer).apply {
                    this.directionSymbolLayerIconExpression()
                    iconAllowOverlap(true)
                    iconIgnorePlacement(true)
                    minZoom(10.0)
                    visibility(Visibility.NONE)
                }
            },
            aboveLayer = "trail-cameras-highlighted-symbol-layer",
        )
    }

    /**
     * Sets the icon to "trail-cameras-direction-" plus the feature's direction name; a direction
     * named X resolves to "trail-cameras-direction-X", which must exist as a style image for the
     * arrow to draw.
     */
    private fun SymbolLayer.directionSymbolLayerIconExpression() {
        iconImage(
            concat(
                literal("trail-cameras-direction"),
                literal("-"),
                get("trail-cameras-direction-prop"),
            ),
        )
    }

    /**
     * Builds one image spec per camera from its colour and the foreground colour derived from it,
     * off the main thread. It then hands the specs to the suspending overload, which switches to
     * the main thread itself. The call returns before any image is added.
     */
    override fun loadTrailCameraImages(cameras: List<TrailCamera>) {
        mapView.viewScope.launch(Dispatchers.Default) {
            cameras.map { camera ->
                TrailCameraImageSpec(
                    direction = camera.currentPlacement?.orientation?.direction,
                    bgColor = camera.color,
                    fgColor = TrailCamera.getForegroundColor(camera.color, mapView.context),
                )
            }.let {
                loadTrailCameraImages(it)
            }
        }
    }

    /**
     * Matches features whose id equals the highlighted camera. For highlighted camera A and
     * nothing moving, A's historical features pass, A's current feature fails and every B feature
     * fails. With any camera moving, A's current feature passes too. No highlighted camera gives
     * all(false), which hides every feature.
     */
    private fun getHighlightedLayerFilter(): Expression {
        return highlightedTrailCamera?.let { trailCamera ->
            match {
                get("trail-cameras-id")
                literal(trailCamera.id)
                literal(true)
                literal(false)
            }.let { matchExpression ->
                // The current placement is only highlighted while the camera is being moved
                val movingFilter =
                    movingTrailCamera?.let {
                        all()
                    } ?: not(get("trail-cameras-is-current-placement"))

                all(matchExpression, movingFilter)
            }
        } ?: all(literal(false))
    }

    /**
     * Filters are built from the state fields at call time, so this must run after
     * highlightedTrailCamera changes for the highlight layers to follow.
     */
    private fun resetFocusedTrailCameraExpression() {
        highlightedPlacementsLayer?.filter(
            getHighlightedLayerFilter(),
        )

        highlightedDirectionPlacementsLayer?.filter(
            getHighlightedLayerFilter(),
        )
    }

    /**
     * Hides only the moving camera: a feature with its id maps to false and every other id maps to
     * true. With no moving camera, all() with no arguments is true and shows everything.
     */
    private fun getCurrentLayerFilter(): Expression {
        return movingTrailCamera?.let { trailCamera ->
            match {
                get("trail-cameras-id")
                literal(trailCamera.id)
                literal(false)
                literal(true)
            }
        } ?: all()
    }

    /**
     * Applies the moving filter to the current and direction layers, then refreshes the highlight
     * layers because their filter also depends on whether a camera is moving. The direction
     * layer's filter is replaced here, so orientation hiding set earlier is overwritten until
     * resetOrientingTrailCameraExpression runs again.
     */
    private fun resetMovingTrailCameraExpression() {
        currentPlacementsLayer?.filter(
            getCurrentLayerFilter(),
        )

        directionPlacementLayer?.filter(
            getCurrentLayerFilter(),
        )

        highlightedPlacementsLayer?.filter(
            getHighlightedLayerFilter(),
        )
        highlightedDirectionPlacementsLayer?.filter(
            getHighlightedLayerFilter(),
        )
    }

    /**
     * Same shape as getCurrentLayerFilter but keyed on the orienting camera id, so only that
     * camera's arrow is hidden.
     */
    private fun getDirectionLayerFilter(): Expression {
        return orientingTrailCameraId?.let { id ->
            match {
                get("trail-cameras-id")
                literal(id)
                literal(false)
                literal(true)
            }
        } ?: all()
    }

    private fun resetOrientingTrailCameraExpression() {
        directionPlacementLayer?.filter(
            getDirectionLayerFilter(),
        )
    }

    /**
     * The query targets only the current placement layer, so historical and highlighted icons
     * cannot be selected through this listener.
     */
    override fun setOnTrailCameraSelectedListener(
        listener: (String) -> Unit,
    ) {
        mapView.interactionComponent.graphicsLayerClickListeners.add(
            object : InteractionComponent.GraphicsLayerClickListener {
                override suspend fun onLayerClick(location: ONXPoint): Boolean {
                    val featureQueryBox = projection.featureQueryBoxFromLocation(location)
                    mapView.queryRenderedFeaturesAsync(
                        featureQueryBox,
                        RenderedQueryOptions(
                            listOf("trail-cameras-current-symbol-layer"),
                            null,
                        ),
                    )?.firstOrNull()?.let { featureCollection ->
                        listener(
                            featureCollection.feature.getStringProperty("trail-cameras-id"),
                        )
                        // Reports the click as handled only when a feature was found; when several
                        // overlap, the first returned feature's id is passed on, and false means
                        // nothing was hit.
                        return true
                    }
                    return false
                }
            },
        )
    }

    /**
     * Rebuilds every source from the full camera list: features are built on the default
     * dispatcher, then all four sources are replaced on the main thread.
     */
    override fun applyTrailCameraFeatures(trailCameras: List<TrailCamera>) {
        mapView.viewScope.launch(Dispatchers.Default) {
            val currentFeatures = mutableListOf<Feature>()
            val directionFeatures = mutableListOf<Feature>()
            val highlightedFeatures = mutableListOf<Feature>()

            for (trailCamera in trailCameras) {
                // Archived cameras and cameras with no current placement get no current or
                // direction feature, yet their historical placements below are still added.
                if (trailCamera.isArchived.not()) {
                    trailCamera.currentPlacement?.let { currentPlacement ->
                        val point = Point.fromLngLat(
                            currentPlacement.location.longitude,
                            currentPlacement.location.latitude,
                        )

                        val feature = Feature.fromGeometry(point)
                        feature.addProperty(
                            "trail-cameras-id",
                            JsonPrimitive(trailCamera.id),
                        )

                        // These colour values feed the current layer's icon name, so they must
                        // come from toAndroidColor exactly as the image keys in
                        // loadTrailCameraImages do.
                        feature.addProperty(
                            "trail-cameras-background-color",
                            JsonPrimitive(trailCamera.color.toAndroidColor()),
                        )
                        feature.addProperty(
                            "trail-cameras-foreground-color",
                            JsonPrimitive(
                                TrailCamera
                                    .getForegroundColor(
                                        trailCamera.color,
                                        mapView.context,
                                    ).toAndroidColor(),
                            ),
                        )
                        // Flag read by the historical and highlight filters to tell current
                        // features from historical ones.
                        feature.addProperty(
                            "trail-cameras-is-current-placement",
                            JsonPrimitive(true),
                        )

                        currentFeatures.add(feature)

                        // A direction feature is added only when the placement has a direction; it
                        // shares the point and id but carries the direction name for the arrow
                        // icon.
                        currentPlacement.orientation.direction?.let { direction ->
                            val directionFeature = Feature.fromGeometry(point)
                            directionFeature.addProperty(
                                "trail-cameras-id",
                                JsonPrimitive(trailCamera.id),
                            )
                            directionFeature.addProperty(
                                "trail-cameras-direction-prop",
                                JsonPrimitive(direction.name),
                            )

                            directionFeatures.add(directionFeature)
                        }
                    }
                }

                trailCamera.historicalPlacements.forEach { historicalPlacement ->
                    val feature =
                        Feature.fromGeometry(
                            Point.fromLngLat(
                                historicalPlacement.location.longitude,
                                historicalPlacement.location.latitude,
                            ),
                        )
                    feature.addProperty(
                        "trail-cameras-id",
                        JsonPrimitive(trailCamera.id),
                    )

                    feature.addProperty(
                        "trail-cameras-is-current-placement",
                        JsonPrimitive(false),
                    )
                    // Historical features carry the direction name when it is known, so the
                    // historical and highlighted direction layers can draw an arrow from the same
                    // feature.
                    historicalPlacement.orientation.direction?.name?.let {
                        feature.addProperty(
                            "trail-cameras-direction-prop",
                            JsonPrimitive(it),
                        )
                    }

                    // Despite the list name, this collects the historical features, which later
                    // fill both the historical and the highlight sources.
                    highlightedFeatures.add(feature)
                }
            }

            withContext(Dispatchers.Main) {
                currentPlacementsGeoJsonSource?.featureCollection(
                    FeatureCollection.fromFeatures(currentFeatures),
                )

                directionGeoJsonSource?.featureCollection(
                    FeatureCollection.fromFeatures(directionFeatures),
                )

                // The highlight source holds current and historical features together, and its
                // layer filter picks the subset; a camera with one current and two historical
                // placements adds three features here.
                highlightedPlacementsGeoJsonSource?.featureCollection(
                    FeatureCollection.fromFeatures(currentFeatures + highlightedFeatures),
                )

                historicalPlacementsGeoJsonSource?.featureCollection(
                    FeatureCollection.fromFeatures(highlightedFeatures),
                )
            }
        }
    }

    /**
     * Setting the field alone changes nothing on screen; the reset call re-applies the filters
     * built from it.
     */
    override fun startMovingTrailCamera(trailCamera: TrailCamera) {
        movingTrailCamera = trailCamera
        resetMovingTrailCameraExpression()
    }

    override fun stopMovingTrailCamera() {
        movingTrailCamera = null
        resetMovingTrailCameraExpression()
    }

    /**
     * A null id clears the orientation hiding, just as stopOrientingTrailCamera does.
     */
    override fun startOrientingTrailCamera(trailCameraId: String?) {
        orientingTrailCameraId = trailCameraId
        resetOrientingTrailCameraExpression()
    }

    override fun stopOrientingTrailCamera() {
        orientingTrailCameraId = null
        resetOrientingTrailCameraExpression()
    }

    override fun setHighlightedTrailCamera(trailCamera: TrailCamera) {
        highlightedTrailCamera = trailCamera
        resetFocusedTrailCameraExpression()
    }

    override fun removeHighlightedTrailCamera() {
        highlightedTrailCamera = null
        resetFocusedTrailCameraExpression()
    }

    /**
     * Toggles the historical symbol and historical direction layers together.
     */
    override fun showTrailCameraHistory(show: Boolean) {
        historicalPlacementsLayer?.visibility(if (show) Visibility.VISIBLE else Visibility.NONE)
        historicalDirectionPlacementsLayer?.visibility(
            if (show) Visibility.VISIBLE else Visibility.NONE,
        )
    }

    override fun showTrailCameraHighlight(show: Boolean) {
        val visibility = if (show) Visibility.VISIBLE else Visibility.NONE
        highlightedPlacementsLayer?.visibility(visibility)
        highlightedDirectionPlacementsLayer?.visibility(visibility)
    }

    /**
     * Controls only the current and direction layers; the historical and highlight layers keep
     * their own visibility.
     */
    override fun setTrailCamerasVisible(show: Boolean) {
        val visibility = if (show) Visibility.VISIBLE else Visibility.NONE
        currentPlacementsLayer?.visibility(visibility)
        directionPlacementLayer?.visibility(visibility)
    }

    /**
     * Runs on the main thread because the style is accessed there; with no style loaded, it
     * returns without adding anything.
     */
    override suspend fun loadTrailCameraImages(trailCameraImageSpecs: List<TrailCameraImageSpec>) {
        withContext(Dispatchers.Main) {
            val style = mapbox.style ?: return@withContext

            for (spec in trailCameraImageSpecs) {
                // Key must match the current layer's iconImage expression. Cameras sharing both
                // colours share one image, and keys already in the style are skipped, so each
                // colour pair is drawn once per style.
                val key = "trail-cameras-current-placement" + "-${spec.bgColor.toAndroidColor()}-${spec.fgColor.toAndroidColor()}"
                if (style.hasStyleImage(key)) {
                    continue
                }

                val bitmap =
                    withContext(Dispatchers.Default) {
                        TrailCameraGenerator.getFullTrailCamera(
                            context,
                            spec.bgColor,
                            spec.fgColor,
                        )
                    }

                style.addImage(
                    key,
                    bitmap,
                )
            }

            // Direction bitmaps are produced on the main thread, and only names not yet in the
            // style are added.
            val directionBitmaps = TrailCameraGenerator.getTrailCameraDirectionBitmaps(context)
            for (bitmap in directionBitmaps) {
                if (!style.hasStyleImage(bitmap.key)) {
                    style.addImage(
                        bitmap.key,
                        bitmap.value,
                    )
                }
            }

            if (!style.hasStyleImage("trail-cameras-historical-placement")) {
                val drawable =
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.trail_camera_historical_placement,
                    )

                // The historical icon is rasterized at the drawable's intrinsic size.
                val bm =
                    Bitmap.createBitmap(
                        drawable?.intrinsicWidth ?: 0,
                        drawable?.intrinsicHeight ?: 0,
                        Bitmap.Config.ARGB_8888,
                    )

                val canvas = Canvas(bm)

                drawable?.setBounds(0, 0, canvas.width, canvas.height)
                drawable?.isFilterBitmap = true
                drawable?.draw(canvas)

                style.addImage(
                    "trail-cameras-historical-placement",
                    bm,
                )
            }
        }
    }

    /**
     * Rasterizes the normal or archived highlight drawable into a bitmap sized by the highlight
     * dimension resources, stretching the drawable to fill it.
     */
    private fun createTrailCameraHighlightBitmap(
        archiveHighlight: Boolean,
        context: Context,
    ): Bitmap {
        val resources = context.resources
        val bitMapHeight = resources.getDimensionPixelSize(R.dimen.trail_camera_highlight_height)
        val bitMapWidth = resources.getDimensionPixelSize(R.dimen.trail_camera_highlight_width)
        val drawableId = if (archiveHighlight) R.drawable.ic_archived_trail_camera_highlight else R.drawable.ic_trail_camera_highlight

        val bm = Bitmap.createBitmap(bitMapWidth, bitMapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bm)

        val drawable = AppCompatResources.getDrawable(context, drawableId)
        drawable?.setBounds(0, 0, canvas.width, canvas.height)
        drawable?.isFilterBitmap = true
        drawable?.draw(canvas)

        return bm
    }

    /**
     * Builds both highlight bitmaps off the main thread and adds them to the style on the main
     * thread, logging an error instead when no style is loaded; unlike loadTrailCameraImages, it
     * does not check for existing names first.
     */
    override suspend fun loadImages() {
        withContext(Dispatchers.Default) {
            val images = mutableListOf<Pair<String, Bitmap>>()
            val highlightBm = createTrailCameraHighlightBitmap(false, context)
            val archivedHighlightBm = createTrailCameraHighlightBitmap(true, context)

            val list =
                arrayOf(
                    "trail-camera-highlight" to highlightBm,
                    "archived-trail-camera-highlight" to archivedHighlightBm,
                )

            images.addAll(list)
            withContext(Dispatchers.Main) {
                mapbox.style?.apply {
                    images.forEach { image ->
                        addImage(
                            imageId = image.first,
                            bitmap = image.second,
                        )
                    }
                } ?: run {
                    Log.e("MbImagePlugin::loadImages failed to get style")
                }
            }
        }
    }
}
