/*
 * Draws wind readings beside waypoints on a Mapbox map, using one GeoJSON source and two symbol
 * layers that show only features whose boolean wind flag is set. addWaypointWindLayer creates the
 * source and both layers once; later calls only change their minimum zoom. getWaypointWindImages
 * builds the named bitmaps that the layers' icon expressions look up. applyWaypointWindFeatures
 * builds features off the main thread and then replaces the source's contents on the main thread.
 * Image names from formatDirectionIconName must match between the image list and the feature
 * properties, or the direction icons will not resolve.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins.layers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.all
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.get
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.galrotra.location.compass.CompassDirection
import com.galrotra.map.RuntimeLayerDefinition
import com.galrotra.map.RuntimeLayerType
import com.galrotra.map.layers.WaypointWindLayerConstants
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbLayerComponent
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.map.plugins.WaypointWindData
import com.galrotra.waypoints.R
import com.usercreatedcontent.ui.helpers.WaypointGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MbWaypointWindLayer(private val mapView: ONXMapboxView) {
    /**
     * The cast runs on first access and throws ClassCastException if the view's layer component is
     * not an MbLayerComponent.
     */
    val layers: MbLayerComponent by lazy {
        mapView.layers as MbLayerComponent
    }

    fun getWaypointWindGeoJsonSource(): GeoJsonSource? {
        return mapView.style?.getSourceAs<GeoJsonSource>("waypoint-wind-source")
    }

    suspend fun getWindDirectionIcons(): List<Pair<String, Bitmap>> = withContext(Dispatchers.Default) {
        val windDirectionIndicator = WaypointGenerator.getIconOnly(mapView.context, R.drawable.ic_wind_direction_indicator)
        CompassDirection.entries.map {
            val matrix = Matrix()
            // Each bitmap is turned 180 degrees past the direction's own degrees, so a direction
            // of 90 gives a 270-degree rotation of the shared indicator drawable.
            matrix.postRotate(it.degrees.toFloat() + 180)

            Pair(formatDirectionIconName(it), Bitmap.createBitmap(windDirectionIndicator, 0, 0, windDirectionIndicator.width, windDirectionIndicator.height, matrix, true))
        }
    }

    /**
     * Shared by both layer builders, which read it only when a layer is created: 13 when waypoints
     * cluster, otherwise 9.
     */
    private var minZoom = 9.0

    fun addWaypointWindLayer(isClustering: Boolean) {
        minZoom = if (isClustering) 13.0 else 9.0
        // The source's presence marks whether the layers were already added, so repeated calls
        // never add duplicate sources or layers.
        if (mapView.style?.getSource("waypoint-wind-source") == null) {
            mapView.style?.addSource(GeoJsonSource.createEmpty("waypoint-wind-source").buffer(0L).build())

            // The background layer sits below the waypoint fold, and the details layer is stacked
            // above it so the arrow and text draw over the background icon.
            layers.createAndAddLayer(
                RuntimeLayerDefinition(
                    type = RuntimeLayerType.SYMBOL,
                    layerId = "waypoint-wind-background-layer",
                    sourceId = "waypoint-wind-source"
                ),
                    filter = all(get("waypoint-wind-prop")),
                properties = ::createBackgroundSymbolProperties,
                belowFold = MapLayerFold.WAYPOINT
            )

            layers.createAndAddLayer(
                RuntimeLayerDefinition(
                    type = RuntimeLayerType.SYMBOL,
                    layerId = "waypoint-wind-details-layer",
                    sourceId = "waypoint-wind-source"
                ),
                filter = all(get("waypoint-wind-prop")),
                properties = ::createDetailsSymbolLayer,
                aboveLayer = "waypoint-wind-background-layer"
            )
        } else {
            // The layers already exist here, so only their minimum zoom follows the new clustering
            // state; the other properties keep their creation-time values.
            mapView.style?.getLayerAs<SymbolLayer>("waypoint-wind-background-layer")?.minZoom(minZoom)
            mapView.style?.getLayerAs<SymbolLayer>("waypoint-wind-details-layer")?.minZoom(minZoom)
        }
    }

    /**
     * Returns one rotated arrow per compass direction plus the online and offline background
     * icons, all keyed by the names that feature properties reference.
     */
    suspend fun getWaypointWindImages(context: Context): List<Pair<String, Bitmap>> = withContext(Dispatchers.Default) {
        mutableListOf<Pair<String, Bitmap>>().apply {
            addAll(getWindDirectionIcons())
            add(
                Pair(
                    "waypoint-wind-background-icon",
                    WaypointGenerator.getIconOnly(
                        context = context,
                        icon = com.galrotra.waypoints.R.drawable.waypoint_wind_direction_bg,
                    )
                )
            )
            add(
                Pair(
                    "waypoint-wind-offline-icon",
                    WaypointGenerator.getIconOnly(
                        context = context,
                        icon = com.galrotra.waypoints.R.drawable.waypoint_wind_direction_offline,
                    )
                )
            )
        }
    }

    fun applyWaypointWindFeatures(waypointWindData: WaypointWindData) {
        // Features are built on the Default dispatcher, and only the final source update hops to
        // Main.
        mapView.viewScope.launch(Dispatchers.Default) {
            val features = waypointWindData.waypointAndWindConditions.map { conditions ->
                val waypoint = conditions.waypoint
                val windConditions = conditions.windConditions

                Feature.fromGeometry(
                    Point.fromLngLat(waypoint.leftLongitude, waypoint.topLatitude)
                ).apply {
                    val backgroundIcon =
                        if (waypointWindData.isOffline) "waypoint-wind-offline-icon"
                        else "waypoint-wind-background-icon"

                    val windTextColor = getWindTextColor(
                        windSettings = waypoint.windSettings,
                        windConditions = windConditions
                    )

                    addProperty("waypoint-wind-background-icon-prop", JsonPrimitive(backgroundIcon))
                    addProperty("waypoint-wind-prop", JsonPrimitive(true))
                    addProperty("waypoint-wind-text-color-prop", JsonPrimitive(windTextColor))

                    // Offline features carry only the background icon, flag and colour, so the
                    // details layer has no text or direction image to draw for them.
                    if (!waypointWindData.isOffline) {
                        val displayValue = windConditions.format()
                        addProperty("waypoint-wind-text-prop", JsonPrimitive(displayValue))
                        addStringProperty("waypoint-wind-direction-icon-prop", formatDirectionIconName(windConditions.currentDirection()))
                        addProperty("waypoint-wind-direction-icon-offset-prop", getIconDirectionOffset(windConditions))
                    }
                }
            }

            val featureCollection = FeatureCollection.fromFeatures(features)
            withContext(Dispatchers.Main) {
                // If addWaypointWindLayer has not run yet, the source is null and this update is
                // dropped.
                getWaypointWindGeoJsonSource()?.featureCollection(featureCollection)
            }
        }
    }

    fun formatDirectionIconName(compassDirection: CompassDirection?): String {
        // The whole name is lowercased, so a direction named NE gives
        // "waypoint-wind-direction-icon-ne"; a null direction gives a name ending in "null".
        return "waypoint-wind-direction-icon-${compassDirection?.name}".lowercase()
    }

    fun createBackgroundSymbolProperties(layer: Layer) {
        (layer as SymbolLayer).apply {
            iconImage(get("waypoint-wind-background-icon-prop"))
            // A negative y offset lifts the background icon above the waypoint point by
            // iconYOffset.
            iconOffset(listOf(0.0, -(iconYOffset.toDouble())))
            iconAllowOverlap(true)
            // The background always draws and never blocks other symbols, whatever else collides.
            iconIgnorePlacement(true)
            minZoom(this@MbWaypointWindLayer.minZoom)
        }
    }

    fun createDetailsSymbolLayer(layer: Layer) {
        (layer as SymbolLayer).apply {
            iconImage(get("waypoint-wind-direction-icon-prop"))
            iconOffset(get("waypoint-wind-direction-icon-offset-prop"))
            // Unlike the background, the details symbols take part in collision detection, and
            // textOptional(false) hides the arrow and text together when either collides.
            iconIgnorePlacement(false)
            iconAllowOverlap(false)
            iconPadding(5.0)
            textColor(get("waypoint-wind-text-color-prop"))
            textField(get("waypoint-wind-text-prop"))
            textFont(listOf("Open Sans SemiBold"))
            textSize(11.0)
            // Text offsets are in ems, placing the reading up and to the right of the anchor
            // point.
            textOffset(listOf(0.8f.toDouble(), -4.85f.toDouble()))
            textIgnorePlacement(false)
            textOptional(false)
            textAllowOverlap(false)
            textPadding(5.0)
            minZoom(this@MbWaypointWindLayer.minZoom)
        }
    }

    /**
     * Convert a size in real density-dependent pixels to one in density-independent pixels.
     */
    fun getDensityAdjustedValue(size: Float): Float = size / mapView.context.resources.displayMetrics.density

    val iconYOffset: Float get() {
        val iconHeight = (mapView.context.resources.getDimensionPixelSize(R.dimen.default_waypoint_height)).toFloat()
        // Converts the waypoint height to density-independent units and adds a fixed margin; for
        // example, 96 px at density 2 gives 48 + 20.5 = 68.5.
        return getDensityAdjustedValue(iconHeight) + 20.5f
    }

    fun getIconDirectionOffset(windConditions: Waypoint.WindConditions): JsonArray {
        // Directions missing from the constants map fall back to an x offset of -16.5.
        val xOffset = WaypointWindLayerConstants.DIRECTION_ICON_X_OFFSET_MAP[windConditions.currentDirection()] ?: -16.5f
        val windSpeed = windConditions.speed
        if (windSpeed != null) {
            val speedLength = windSpeed.toInt().toString().length
        }

        return JsonArray().apply {
            add(xOffset)
            // Uses the same negative y as the background icon so the arrow stays aligned with it.
            add(-iconYOffset)
        }
    }

    fun getWindTextColor(windSettings: Waypoint.WindSettings, windConditions: Waypoint.WindConditions): String {
        // Colour reflects optimal status only when the optimal wind type is enabled for the
        // waypoint; in every other case the text is white.
        val isOptimal = windSettings.isEnabled(Waypoint.WindType.OPTIMAL)
        val optimalStatus = windConditions.getOptimalStatus(windSettings)
        return when {
            isOptimal && optimalStatus == Waypoint.OptimalStatus.GOOD -> "#65B604"
            isOptimal && optimalStatus == Waypoint.OptimalStatus.OK -> "#F5A623"
            isOptimal && optimalStatus == Waypoint.OptimalStatus.BAD -> "#FF3300"
            else -> "#FFFFFF"
        }
    }
}
