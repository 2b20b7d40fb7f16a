package com.galrotra.map.plugins

/**
 * Marker layers of the map style that runtime layers are placed against, so each group keeps its
 * place in the drawing order whatever order they are added in.
 */
enum class MapLayerFold(val layerId: String) {
    OFFLINE_BOUNDS("offline-bounds-fold"),
    LAND_AREA("land-area-fold"),
    FEATURE_QUERY("feature-query-fold"),
    WAYPOINT("waypoint-fold"),
    SEARCH("search-fold"),
    LOCATION("location-fold"),
}
