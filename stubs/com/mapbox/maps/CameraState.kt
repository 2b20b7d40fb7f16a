/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.CameraState: the camera now: centre, padding, zoom, bearing and pitch (degrees).
 */
package com.mapbox.maps

import com.mapbox.geojson.Point

data class CameraState(
    val center: Point,
    val padding: EdgeInsets,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double,
)
