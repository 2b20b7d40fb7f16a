package com.galrotra.map.plugins

/**
 * Marker layers of the map style that runtime layers are placed against, so each group keeps its
 * place in the drawing order whatever order they are added in.
 */
enum class MapLayerFold(val layerId: String) {
    OFFLINE_BOUNDS("fold-offline-bounds"),
    LAND_AREA("fold-land-area"),
    FEATURE_QUERY("fold-feature-query"),
    WAYPOINT("fold-waypoint"),
    SEARCH("fold-search"),
    LOCATION("fold-location"),
}
