/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.ScreenBox: a screen rectangle from
 * its top-left corner [min] to its bottom-right corner [max], in pixels.
 */
package com.mapbox.maps

data class ScreenBox(val min: ScreenCoordinate, val max: ScreenCoordinate)
