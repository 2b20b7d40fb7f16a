package com.galrotra.galrotra.map.plugins

/**
 * How waypoints gather into clusters: [clusterRadius] in screen pixels, and the last zoom level
 * at which they still cluster.
 */
data class WaypointClusteringConfig(
    val clusterRadius: Long,
    val clusterMaxZoom: Long,
)
