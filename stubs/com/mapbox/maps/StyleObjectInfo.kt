/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.StyleObjectInfo: id and type of a style layer or source.
 */
package com.mapbox.maps

data class StyleObjectInfo(val id: String, val type: String)
