/*
 * Measures map load time with a monotonic clock, from markMapLoadStart to endMapLoad.
 */
package com.galrotra.map.onyx.components

import com.galrotra.map.components.PerformanceComponent
import kotlin.time.Duration
import kotlin.time.TimeSource

internal class OnyxPerformanceComponent : PerformanceComponent {
    var mapLoadDuration: Duration? = null
        private set

    /**
     * Set at construction, so endMapLoad without markMapLoadStart measures from creation.
     */
    private var mapLoadStartTime = TimeSource.Monotonic.markNow()

    fun markMapLoadStart() {
        mapLoadStartTime = TimeSource.Monotonic.markNow()
    }

    fun endMapLoad() {
        mapLoadDuration = mapLoadStartTime.elapsedNow()
    }
}
