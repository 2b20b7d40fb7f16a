/*
 * Implements WaypointPlugin with every member a no-op returning Unit, including the suspend
 * members, which return at once. No images are loaded, no layers or sources are added, shown or
 * hidden, and radius, wind and cluster data are ignored.
 */
package com.galrotra.map.nomap

import android.content.Context
import com.mapbox.geojson.Feature
import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.map.plugins.WaypointClusteringConfig
import com.galrotra.galrotra.map.plugins.WaypointPlugin
import com.galrotra.galrotra.map.plugins.WaypointWindData
import com.galrotra.galrotra.waypoints.WaypointClusterKeys
import com.galrotra.galrotra.waypoints.WaypointIcon
import com.galrotra.galrotra.waypoints.WaypointImageSpec

class NoMapWaypointPlugin : WaypointPlugin {
    override fun resetMarkupLayerFilter(uuid: String?) = Unit

    override suspend fun loadWaypointImages(
        waypointImageSpecs: List<WaypointImageSpec>,
        waypointIcons: List<WaypointIcon>,
    ) = Unit

    /**
     * The loadWaypointImages function passed in is never invoked, so neither it nor this class's
     * own loadWaypointImages loads anything for the sorted markups.
     */
    override suspend fun ensureMarkupIconsLoaded(
        sortedPairs: Map<MarkupType, List<Pair<Markup, Feature>>>,
        context: Context,
        waypointIcons: List<WaypointIcon>,
        loadWaypointImages: suspend (
            waypointImageSpecs: List<WaypointImageSpec>,
            waypointIcons: List<WaypointIcon>,
        ) -> Unit,
    ) = Unit

    /**
     * The listener is dropped rather than stored, so removeOnWaypointSelectedListener has nothing
     * to clear and a selection never reaches the caller.
     */
    override fun setOnWaypointSelectedListener(listener: (String) -> Unit) = Unit

    override fun removeOnWaypointSelectedListener() = Unit

    override suspend fun loadImages() = Unit

    override fun addDefaultWaypointLayerAndSource() = Unit

    /**
     * The clustering config is ignored, so expandWaypointCluster has no clusters to expand.
     */
    override fun addClusteringWaypointLayerAndSource(config: WaypointClusteringConfig) = Unit

    override fun showWaypointLayer() = Unit

    override fun hideWaypointLayer() = Unit

    override fun addWaypointRadiusLayer() = Unit

    override fun addWaypointWindLayer(isClustering: Boolean) = Unit

    override fun showWaypointNameLayer() = Unit

    override fun hideWaypointNameLayer() = Unit

    override fun applyWaypointRadiusFeatures(waypoints: List<Waypoint>) = Unit

    override fun applyWaypointWindFeatures(waypointWindData: WaypointWindData) = Unit

    override fun expandWaypointCluster(keys: WaypointClusterKeys) = Unit
}
