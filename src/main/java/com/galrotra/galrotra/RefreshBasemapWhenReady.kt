package com.galrotra.galrotra

import com.galrotra.map.components.MapLifecycle

/**
 * Wait for the map to be ready before refreshing the basemap info.
 */
private suspend fun MainActivity.refreshBasemapWhenReady(lifecycle: MapLifecycle) {
    // If mapReady() returns null, the refresh runs without waiting.
    lifecycle.mapReady()?.await()
    basemapRepository.refreshBasemapInfo()
}
