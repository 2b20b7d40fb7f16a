/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.MapboxStyleException: thrown when a
 * style change (adding a layer or source) fails.
 */
package com.mapbox.maps

class MapboxStyleException(message: String) : RuntimeException(message)
