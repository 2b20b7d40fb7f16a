/*
 * Loads all of a user's offline maps with their tilesets and keeps those that are not deleted and
 * are in a stable download state. For each kept map it launches a tileset sync using the zoom
 * extents for that map's detail level.
 */
package com.galrotra.data.offline.impl

import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.TilesetZoomExtent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * If a kept map's detail level has no entry, error() throws IllegalStateException partway through
 * the mapping, and syncs launched for earlier maps keep running.
 */
private suspend inline fun CoroutineScope.syncTilesetsForUser(
    repository: DefaultOfflineMapRepository,
    userId: String,
    tilesetZoomExtentsByDetailLevel: Map<OfflineMap.DetailLevel, List<TilesetZoomExtent>>,
    synchronizer: DefaultOfflineMapRepository.Synchronizer,
) = repository.offlineMapDao.getOfflineMapsAndTilesets(userId = userId)
    .filter { model ->
        model.offlineMap.deletedAt == null && model.offlineMap.downloadState.isStable()
    }.map { model ->
        val tilesetZoomExtents = tilesetZoomExtentsByDetailLevel[model.offlineMap.detailLevel]
            ?: error("Unable to find tileset zoom extents for ${model.offlineMap.detailLevel}")
        if (model.offlineMap.downloadState.isStable()) {
            launch { synchronizer.syncTilesetsForModel(model, tilesetZoomExtents) }
        }
    }
