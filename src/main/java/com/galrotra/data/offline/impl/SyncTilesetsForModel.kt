/*
 * Adapts a stored map-and-tilesets row to syncTilesets, taking the id and polyline from the map
 * and passing its current tilesets as the existing ones.
 */
package com.galrotra.data.offline.impl

import com.galrotra.data.offline.TilesetZoomExtent
import com.galrotra.data.offline.impl.db.OfflineMapAndTilesetsDatabaseModel

internal suspend fun DefaultOfflineMapRepository.Synchronizer.syncTilesetsForModel(
    databaseModel: OfflineMapAndTilesetsDatabaseModel,
    tilesetZoomExtents: List<TilesetZoomExtent>,
) = syncTilesets(
    offlineMapId = databaseModel.offlineMap.id,
    polyline = databaseModel.offlineMap.polyline,
    existingTilesets = databaseModel.tilesets,
    tilesetZoomExtents = tilesetZoomExtents,
)
