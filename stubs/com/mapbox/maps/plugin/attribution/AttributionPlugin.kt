/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.plugin.attribution.AttributionPlugin: the attribution button settings of a map view.
 */
package com.mapbox.maps.plugin.attribution

class AttributionPlugin {
    var enabled: Boolean = true
    var marginBottom: Float = 0f
}
