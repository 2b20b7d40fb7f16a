package com.galrotra.galrotra.map.plugins

import android.content.Context
import com.mapbox.geojson.Feature
import com.galrotra.common.migration.MarkupType
import com.galrotra.map.OnxMap
import com.galrotra.map.components.markups.MarkupsComponent
import com.galrotra.map.plugins.MapPlugin
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.waypoints.WaypointClusterKeys
import com.galrotra.galrotra.waypoints.WaypointIcon
import com.galrotra.galrotra.waypoints.WaypointImageSpec

/**
 * Draws the user's waypoints on the map: their source and layers (plain or clustered), their
 * pin images, names, wind and range rings, and reports taps on them.
 */
interface WaypointPlugin : MapPlugin, MarkupsComponent.MarkupLayerOwner {
    suspend fun loadWaypointImages(waypointImageSpecs: List<WaypointImageSpec>, waypointIcons: List<WaypointIcon>)

    /** Loads the pin images the waypoints among [sortedPairs] (markups grouped by type) need. */
    suspend fun ensureMarkupIconsLoaded(
        sortedPairs: Map<MarkupType, List<Pair<Markup, Feature>>>,
        context: Context,
        waypointIcons: List<WaypointIcon>,
        loadWaypointImages: suspend (waypoints: List<WaypointImageSpec>, availableWaypointDrawables: List<WaypointIcon>) -> Unit,
    )

    /** [listener] gets the uuid of a tapped waypoint. */
    fun setOnWaypointSelectedListener(listener: (String) -> Unit)
    fun removeOnWaypointSelectedListener()
    suspend fun loadImages()
    fun addDefaultWaypointLayerAndSource()
    fun addClusteringWaypointLayerAndSource(config: WaypointClusteringConfig)
    fun showWaypointLayer()
    fun hideWaypointLayer()
    fun addWaypointRadiusLayer()
    fun addWaypointWindLayer(isClustering: Boolean)
    fun showWaypointNameLayer()
    fun hideWaypointNameLayer()
    fun applyWaypointRadiusFeatures(waypoints: List<Waypoint>)
    fun applyWaypointWindFeatures(waypointWindData: WaypointWindData)
    fun expandWaypointCluster(keys: WaypointClusterKeys)
}

/**
 * The getter repeats the plugin lookup on each read.
 */
val OnxMap.waypointPlugin: WaypointPlugin get() = this.getMapPlugin(WaypointPlugin::class)

/** The map's waypoint plugin; null when the map has none (its JVM name apart from [waypointPlugin]'s getter). */
@JvmName("findWaypointPlugin")
fun OnxMap.getWaypointPlugin(): WaypointPlugin? = runCatching { getMapPlugin(WaypointPlugin::class) }.getOrNull()

/** The map's waypoint sketcher plugin; null when the map has none. */
fun OnxMap.getWaypointSketcherPlugin(): WaypointSketcherPlugin? = runCatching { getMapPlugin(WaypointSketcherPlugin::class) }.getOrNull()
