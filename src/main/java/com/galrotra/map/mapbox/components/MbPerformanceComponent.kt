/*
 * Registers a source-data-loaded listener on the map when the view resumes and removes it on
 * pause. The same instance is used both times, so the removal matches the earlier add. The
 * listener body is empty, so the registration itself has no effect beyond being attached.
 */
package com.galrotra.map.mapbox.components

import com.mapbox.maps.plugin.delegates.listeners.OnSourceDataLoadedListener
import com.mapbox.maps.renderer.OnFpsChangedListener
import com.galrotra.map.components.PerformanceComponent
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.plugins.LifeCycleConcerned
import com.galrotra.performance.api.Tracer
import kotlin.time.Duration

public class MbPerformanceComponent(
    private val mapView: ONXMapboxView,
    private val tracer: Tracer,
) : PerformanceComponent, LifeCycleConcerned {

    private val viewScope = mapView.viewScope

    // no-op listener
    private val sourceDataLoadedListener = OnSourceDataLoadedListener {
    }
    var mapLoadDuration: Duration? = null

    override fun onResume() {
        mapView.mapboxMap.addOnSourceDataLoadedListener(sourceDataLoadedListener)
    }

    override fun onPause() {
        mapView.mapboxMap.removeOnSourceDataLoadedListener(sourceDataLoadedListener)
    }

    // no-op listener
    private val fpsChangedListener = OnFpsChangedListener {
    }
}
