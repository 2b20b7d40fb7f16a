/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.plugin.logo.LogoPlugin: the logo settings of a map view.
 */
package com.mapbox.maps.plugin.logo

class LogoPlugin {
    var enabled: Boolean = true
    var marginBottom: Float = 0f
}
