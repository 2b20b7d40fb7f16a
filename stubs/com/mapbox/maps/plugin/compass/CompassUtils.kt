/*
 * Stand-in for the Mapbox Maps SDK v10 file com.mapbox.maps.plugin.compass.CompassUtils: the compass plugin of a map view (file-level extension).
 */
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

val MapView.compass: CompassPlugin get() = compassPlugin
