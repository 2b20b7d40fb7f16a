/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.ScreenCoordinate: a position on the
 * map view in pixels from its top-left corner.
 */
package com.mapbox.maps

data class ScreenCoordinate(val x: Double, val y: Double)
