/*
 * Starts the time-to-first-content trace, tagged with map SDK, layer source and auth service, and
 * then refreshes the visible markups, so the trace is already running when the refresh begins.
 */
package com.galrotra.galrotra.content.data.repository

import com.galrotra.galrotra.performance.api.TraceName
import com.galrotra.performance.api.TraceAttribute

private suspend fun MarkupRepository.loadFromDbTrace() {
    val isMapbox = mapImplementationManager.getImplementationType() == "mapbox"

    tracer.startNewTrace(
        "TimeToFirstContentItemLoaded",
        TraceName.TimeToFirstContentItemLoaded.key,
        *listOfNotNull(
            "map_sdk" to if (isMapbox) "mapbox" else "onyx",
            TraceAttribute.LayersSource.key to lmsClient.getLayerSourceAttribute(),
            "auth_service" to "identity",
            if (isMapbox) "mapbox_core_skd_version" to mapImplementationManager.getImplementationVersion() else null,
        ).toTypedArray(),
    )

    refreshVisibleMarkups()
}
