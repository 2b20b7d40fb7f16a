/*
 * Estimates the download size of a polygon at a detail level, memoising each estimate in
 * downloadSizeEstimateCache.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.OfflineMap
import com.galrotra.geometry.ONXPolygon
import com.galrotra.geometry.utils.toPolyline

internal suspend fun DefaultOfflineMapRepository.getEstimatedOfflineMapDownloadSize(
    mapPolygon: ONXPolygon,
    detailLevel: OfflineMap.DetailLevel,
): Bytes {
    val polyline = mapPolygon.toPolyline()
    val zoomExtents = getDownloadableTilesetZoomExtents(detailLevel)
    // The same area at another detail level has different zoom extents, so it gets its own cache
    // entry.
    val cacheKey = polyline + zoomExtents.joinToString()

    return downloadSizeEstimateCache[cacheKey] ?: run {
        // On a cache miss, the estimate is computed, stored under the key, then returned.
        getEstimatedTilesetSize(polyline, zoomExtents).also {
            downloadSizeEstimateCache.put(cacheKey, it)
        }
    }
}
