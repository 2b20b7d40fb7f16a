/*
 * Stand-in for the Mapbox Maps SDK v10 interface com.mapbox.maps.plugin.gestures.OnMapClickListener: told of a tap at a coordinate; true consumes it.
 */
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}
