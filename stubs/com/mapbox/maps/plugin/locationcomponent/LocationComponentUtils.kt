/*
 * Stand-in for the Mapbox Maps SDK v10 file com.mapbox.maps.plugin.locationcomponent.LocationComponentUtils: the location puck plugin of a map view (file-level extension).
 */
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView

val MapView.location2: LocationComponentPlugin2 get() = locationComponentPlugin2
