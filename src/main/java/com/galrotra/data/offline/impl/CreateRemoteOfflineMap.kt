/*
 * Inserts the local database record for a map that exists on the server but not yet on the device.
 * The record starts as AVAILABLE with zero downloaded bytes. Its total size comes from the tile
 * repository, which is asked about the map's polyline and the zoom extents set for its detail
 * level.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.TilesetDownloadSpec
import com.galrotra.data.offline.TilesetZoomExtent
import com.galrotra.data.offline.impl.api.OfflineMapApiModel
import com.galrotra.data.offline.impl.db.OfflineMapDatabaseModel

/**
 * Creates the local record for an offline map that was created remotely, sizing it from the
 * estimated download size of its tilesets.
 */
internal suspend fun DefaultOfflineMapRepository.createRemoteOfflineMap(
    apiModel: OfflineMapApiModel,
    userId: String,
    tilesetZoomExtentsByDetail: Map<OfflineMap.DetailLevel, Collection<TilesetZoomExtent>>
) {
    // Each TilesetZoomExtent becomes a download spec from its name, zMin and zMax, and a detail
    // level with no entry gives an empty spec list; the estimated sizes returned are summed, so an
    // empty result totals zero bytes, and localVersionId is the current clock time cut to
    // millisecond precision.
    offlineMapDao.insertOfflineMap(
        OfflineMapDatabaseModel(
            id = apiModel.id,
            userId = userId,
            versionId = apiModel.version,
            name = apiModel.name,
            notes = apiModel.notes,
            polyline = apiModel.polyline,
            detailLevel = apiModel.detailLevel,
            downloadState = OfflineMap.Download.State.AVAILABLE,
            downloadedTileBytes = Bytes.ZERO,
            totalTileBytes = tileRepository.checkOfflineMapTilesetDownloadAvailability(
                polyline = apiModel.polyline,
                tilesetZoomExtents = tilesetZoomExtentsByDetail[apiModel.detailLevel]
                    ?.map { TilesetDownloadSpec(it.name, it.zMin, it.zMax) }
                    ?: emptyList()
            ).sumOf { it.estimatedSize.toBytes() },
            createdAt = apiModel.createdAt,
            updatedAt = apiModel.updatedAt,
            deletedAt = null,
            localVersionId = clock.now().withMillisPrecision(),
            pendingRemoteChange = null
        )
    )
}
