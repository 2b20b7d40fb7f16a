/*
 * Stand-in for the Mapbox Maps SDK v10 file com.mapbox.maps.plugin.logo.LogoUtils: the logo plugin of a map view (file-level extension).
 */
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView

val MapView.logo: LogoPlugin get() = logoPlugin
