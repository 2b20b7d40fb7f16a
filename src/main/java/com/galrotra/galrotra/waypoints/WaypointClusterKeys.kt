/*
 * Wraps one Mapbox GeoJSON Feature, so data-class equality delegates to that Feature.
 */
package com.galrotra.galrotra.waypoints

import com.mapbox.geojson.Feature

data class WaypointClusterKeys(
    val mapFeature: Feature
)
