/*
 * Draws a wind badge over each waypoint on an Onyx map, using one GeoJSON source and two symbol
 * layers that both read their images, offsets, text and colour from per-feature properties. The
 * image lists pair names with bitmaps for the caller to register with the style, and those names
 * must match the strings written into feature properties here. addWaypointWindLayer builds the
 * source and layers once. applyWaypointWindFeatures then builds features on a background
 * dispatcher and replaces the whole source on the main thread. The background layer goes before
 * the waypoint fold layer, and the details layer (arrow and text) goes right after the background.
 */
package com.galrotra.map.onyx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.galrotra.location.compass.CompassDirection
import com.galrotra.map.layers.WaypointWindLayerConstants
import com.galrotra.map.onyx.data.toOnyx
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.map.plugins.WaypointWindData
import com.galrotra.onyx.api.OnyxMap
import com.galrotra.onyx.api.data.LayerId
import com.galrotra.onyx.api.data.SourceId
import com.galrotra.onyx.api.data.expression.get
import com.galrotra.onyx.api.data.filter.allOf
import com.galrotra.onyx.api.data.layer.symbolLayer
import com.galrotra.onyx.api.data.source.geojsonSource
import com.galrotra.waypoints.R
import com.usercreatedcontent.ui.helpers.WaypointGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.maplibre.spatialk.geojson.dsl.featureCollectionOf

class OnyxWaypointWindLayer(
    private val mapView: OnxOnyxView
) {
    val map: OnyxMap get() = mapView.map
    /**
     * Read only when the layers are first built, so a later change of clustering mode does not
     * alter layers that already exist.
     */
    private var minZoom: Double = 9.0

    /**
     * Makes one rotated copy of the indicator for every CompassDirection, turned 180 degrees past
     * the direction's own angle: a direction of 90 degrees is drawn at 270.
     */
    suspend fun getWindDirectionIcons(): List<Pair<String, Bitmap>> = withContext(Dispatchers.Default) {
        val windIndicatorBitmap = WaypointGenerator.getIconOnly(mapView.context, R.drawable.ic_wind_direction_indicator)
        return@withContext CompassDirection.entries.map { direction ->
            val matrix = Matrix().apply {
                postRotate(direction.degrees.toFloat() + 180)
            }
            // With a rotation matrix, createBitmap returns a new bitmap sized to the rotated
            // bounds, so diagonal copies come out larger than the source.
            val rotatedBitmap = Bitmap.createBitmap(
                windIndicatorBitmap,
                0,
                0,
                windIndicatorBitmap.width,
                windIndicatorBitmap.height,
                matrix,
                true
            )
            formatDirectionIconName(direction) to rotatedBitmap
        }
    }

    /**
     * The names at 68 and 75 must equal the ones chosen per feature in applyWaypointWindFeatures,
     * or the background layer finds no image.
     */
    suspend fun getWaypointWindImages(context: Context): List<Pair<String, Bitmap>> = withContext(Dispatchers.Default) {
        val images = mutableListOf<Pair<String, Bitmap>>()

        // Add all wind direction icons
        images.addAll(getWindDirectionIcons())

        // Add wind background icon
        val windBackgroundIcon = WaypointGenerator.getIconOnly(
            context,
            R.drawable.waypoint_wind_direction_bg
        )
        images.add("waypoint-wind-background-icon" to windBackgroundIcon)

        // Add offline wind icon
        val offlineWindIcon = WaypointGenerator.getIconOnly(
            context,
            R.drawable.waypoint_wind_direction_offline
        )
        images.add("waypoint-wind-offline-icon" to offlineWindIcon)

        return@withContext images
    }

    fun addWaypointWindLayer(isClustering: Boolean) {
        // Clustering raises the first visible zoom from 9 to 13.
        minZoom = if (isClustering) 13.0 else 9.0

        // The source check makes repeat calls do nothing, and the source starts as an empty
        // collection.
        if (!map.style.hasSource(SourceId("waypoint-wind-source"))) {
            map.style.addSource(SourceId("waypoint-wind-source"), geojsonSource {
                data(featureCollectionOf())
            })

            val iconLayer = symbolLayer("waypoint-wind-background-layer") {
                source("waypoint-wind-source")
                filter(
                    allOf {
                        property("waypoint-wind-prop").isTrue()
                    }
                )
                minZoom(minZoom.toInt())
                layout {
                    iconImage(get("waypoint-wind-background-icon-prop"))
                    // The negative y offset lifts the badge above the waypoint pin by iconYOffset.
                    iconOffset(0.0, -iconYOffset.toDouble())
                    iconAllowOverlap(true)
                    // The background ignores collisions, so it is always drawn and never hides
                    // other symbols.
                    iconIgnorePlacement(true)
                }
            }

            map.style.addLayerBefore(iconLayer, MapLayerFold.WAYPOINT.layerId.toOnyx())

            val detailsLayer = symbolLayer("waypoint-wind-details-layer") {
                source("waypoint-wind-source")
                filter(
                    allOf {
                        property("waypoint-wind-prop").isTrue()
                    }
                )
                minZoom(minZoom.toInt())
                layout {
                    iconImage(get("waypoint-wind-direction-icon-prop"))
                    // Per-feature offset from getIconDirectionOffset, shifting the arrow by
                    // direction.
                    iconOffset(get("waypoint-wind-direction-icon-offset-prop"))
                    // The details layer takes part in collision with 5 of padding, and
                    // textOptional false means the arrow and text are hidden together when either
                    // collides.
                    iconIgnorePlacement(false)
                    iconAllowOverlap(false)
                    iconPadding(5.0)
                    textField(get("waypoint-wind-text-prop"))
                    textFont("Open Sans SemiBold")
                    textSize(11.0)
                    textOffset(0.8F.toDouble(), -4.85F.toDouble())
                    textIgnorePlacement(false)
                    textOptional(false)
                    textAllowOverlap(false)
                    textPadding(5.0)
                }
                paint {
                    textColor(get("waypoint-wind-text-color-prop"))
                }
            }

            map.style.addLayerAfter(detailsLayer, LayerId("waypoint-wind-background-layer"))
        }
    }

    fun applyWaypointWindFeatures(waypointWindData: WaypointWindData) {
        // Each call replaces every feature in the source, so the list passed in must hold all
        // waypoints to show.
        mapView.viewScope.launch(Dispatchers.Default) {
            val features = waypointWindData.waypointAndWindConditions.map { waypointAndWindCondition ->
                val waypoint = waypointAndWindCondition.waypoint
                val windConditions = waypointAndWindCondition.windConditions
                // The point sits at the waypoint's left longitude and top latitude.
                val feature = Feature.fromGeometry(Point.fromLngLat(waypoint.leftLongitude, waypoint.topLatitude))
                val iconImage = if (waypointWindData.isOffline) "waypoint-wind-offline-icon" else "waypoint-wind-background-icon"
                val textColor = getWindTextColor(waypoint.windSettings, windConditions)

                feature.addProperty("waypoint-wind-background-icon-prop", JsonPrimitive(iconImage))
                // True online and offline, so both layers' filters keep every feature; offline the
                // background shows the offline icon.
                feature.addProperty("waypoint-wind-prop", JsonPrimitive(true))
                feature.addProperty("waypoint-wind-text-color-prop", JsonPrimitive(textColor))

                // Offline features get no text, direction icon or offset properties, so the
                // details layer has nothing to draw for them.
                if (!waypointWindData.isOffline) {
                    val text = windConditions.format()

                    feature.addProperty("waypoint-wind-text-prop", JsonPrimitive(text))
                    feature.addStringProperty("waypoint-wind-direction-icon-prop", formatDirectionIconName(windConditions.currentDirection()))
                    feature.addProperty(
                        "waypoint-wind-direction-icon-offset-prop",
                        getIconDirectionOffset(windConditions)
                    )
                }

                feature
            }

            val feats = FeatureCollection.fromFeatures(features)

            withContext(Dispatchers.Main) {
                map.style.updateSourceData(
                    SourceId("waypoint-wind-source"),
                    feats.toJson()
                )
            }
        }
    }

    /**
     * Lowercases the whole string, so an entry named ABC gives waypoint-wind-direction-icon-abc,
     * and a null direction gives the suffix null.
     */
    fun formatDirectionIconName(compassDirection: CompassDirection?): String =
        "waypoint-wind-direction-icon-${compassDirection?.name}"
            .lowercase()

    /**
     * Turns pixels into density-independent units: at density 2.0, 96 px becomes 48.
     */
    fun getDensityAdjustedValue(size: Float): Float {
        return size / mapView.context.resources.displayMetrics.density
    }

    fun getIconDirectionOffset(windConditions: Waypoint.WindConditions): JsonArray {
        // Directions missing from the constants map, null among them, fall back to -16.5.
        val xOffset = WaypointWindLayerConstants.DIRECTION_ICON_X_OFFSET_MAP[windConditions.currentDirection()] ?: -16.5F

        // A two-element [x, y] array, which the details layer's iconOffset reads from the feature.
        return JsonArray().apply {
            add(xOffset)
            add(-iconYOffset)
        }
    }

    /**
     * Recomputed on every read. With a 120 px dimension at density 3.0 this is 40 + 20.5 = 60.5,
     * so icons are offset by -60.5.
     */
    val iconYOffset: Float
        get() = getDensityAdjustedValue(mapView.context.resources.getDimensionPixelSize(R.dimen.default_waypoint_height).toFloat()) + 20.5F

    /**
     * Colours text only when the OPTIMAL wind type is enabled: GOOD, OK and BAD each get a colour,
     * and any other case is white.
     */
    fun getWindTextColor(windSettings: Waypoint.WindSettings, windConditions: Waypoint.WindConditions): String {
        val optimalEnabled = windSettings.isEnabled(Waypoint.WindType.OPTIMAL)
        val optimalStatus = windConditions.getOptimalStatus(windSettings)
        return when {
            optimalEnabled && optimalStatus == Waypoint.OptimalStatus.GOOD -> "#65B604"
            optimalEnabled && optimalStatus == Waypoint.OptimalStatus.OK -> "#F5A623"
            optimalEnabled && optimalStatus == Waypoint.OptimalStatus.BAD -> "#FF3300"
            else -> "#FFFFFF"
        }
    }
}
