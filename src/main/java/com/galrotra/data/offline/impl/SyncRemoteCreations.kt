/*
 * Starts one coroutine per remotely created map in the caller's scope, and each coroutine inserts
 * that map's local record.
 */
package com.galrotra.data.offline.impl

import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.TilesetZoomExtent
import com.galrotra.data.offline.impl.api.OfflineMapApiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CoroutineScope.syncRemoteCreations(
    remotelyCreatedOfflineMaps: List<OfflineMapApiModel>,
    repository: DefaultOfflineMapRepository,
    userId: String,
    tilesetZoomExtentsByDetail: Map<OfflineMap.DetailLevel, Collection<TilesetZoomExtent>>
) {
    // All launches share the same userId and extents map, they run concurrently, and none is
    // awaited here.
    remotelyCreatedOfflineMaps.forEach { apiModel -> launch { repository.createRemoteOfflineMap(apiModel, userId, tilesetZoomExtentsByDetail) } }
}
