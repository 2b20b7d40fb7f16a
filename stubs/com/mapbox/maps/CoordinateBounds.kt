/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.CoordinateBounds: a longitude/latitude rectangle.
 */
package com.mapbox.maps

import com.mapbox.geojson.Point

class CoordinateBounds(val southwest: Point, val northeast: Point, val infiniteBounds: Boolean = false) {
    fun southeast(): Point = Point.fromLngLat(northeast.longitude(), southwest.latitude())
    fun northwest(): Point = Point.fromLngLat(southwest.longitude(), northeast.latitude())
    fun west(): Double = southwest.longitude()
    fun east(): Double = northeast.longitude()
    fun south(): Double = southwest.latitude()
    fun north(): Double = northeast.latitude()
}
