/*
 * Stand-in for the Mapbox Maps SDK v10 interface com.mapbox.maps.plugin.gestures.OnMapLongClickListener: told of a long press at a coordinate; true consumes it.
 */
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point

fun interface OnMapLongClickListener {
    fun onMapLongClick(point: Point): Boolean
}
