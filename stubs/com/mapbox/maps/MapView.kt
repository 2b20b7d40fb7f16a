/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.MapView: the map view: a plain FrameLayout holding its MapboxMap and plugins; it draws nothing.
 */
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mapbox.maps.plugin.attribution.AttributionPlugin
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin2
import com.mapbox.maps.plugin.logo.LogoPlugin
import com.mapbox.maps.viewannotation.ViewAnnotationManager

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val mapboxMap: MapboxMap = MapboxMap { width to height }

    val compassPlugin = CompassPlugin()
    val attributionPlugin = AttributionPlugin()
    val logoPlugin = LogoPlugin()
    val locationComponentPlugin2 = LocationComponentPlugin2()
    val viewAnnotationManager: ViewAnnotationManager = object : ViewAnnotationManager {}

    @JvmName("getMapboxMapDeprecated")
    fun getMapboxMap(): MapboxMap = mapboxMap

    /** Told the map's picture; the stand-in draws nothing, so it is always told null. */
    fun snapshot(listener: OnSnapshotReady) = listener.onSnapshotReady(null)

    fun interface OnSnapshotReady {
        fun onSnapshotReady(bitmap: android.graphics.Bitmap?)
    }
}
