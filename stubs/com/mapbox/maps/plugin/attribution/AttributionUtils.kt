/*
 * Stand-in for the Mapbox Maps SDK v10 file com.mapbox.maps.plugin.attribution.AttributionUtils: the attribution plugin of a map view (file-level extension).
 */
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView

val MapView.attribution: AttributionPlugin get() = attributionPlugin
