/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.MapEvents: the map events' type names.
 */
package com.mapbox.maps

object MapEvents {
    const val SOURCE_DATA_LOADED = "source-data-loaded"
}
