/*
 * Stand-in for the Mapbox Maps SDK v10 interface com.mapbox.maps.plugin.delegates.listeners.OnSourceDataLoadedListener: told when a source has loaded data.
 */
package com.mapbox.maps.plugin.delegates.listeners

fun interface OnSourceDataLoadedListener {
    fun onSourceDataLoaded(sourceId: String)
}
