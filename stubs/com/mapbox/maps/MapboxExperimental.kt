/*
 * Stand-in for the Mapbox Maps SDK v10 annotation com.mapbox.maps.MapboxExperimental: marks API that needs an opt-in.
 */
package com.mapbox.maps

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class MapboxExperimental
