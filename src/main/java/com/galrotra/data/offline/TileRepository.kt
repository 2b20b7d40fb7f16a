package com.galrotra.data.offline

import com.galrotra.core.map.Tile
import com.galrotra.core.map.TileCoordinates
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Progress of a tileset download arrives as a Flow of updated Tileset values. TileSpaceException
 * covers a single tile that exceeds local storage and is separate from DownloadStorageException,
 * which covers a whole map.
 */
internal interface TileRepository {
    /**
     * Downloads an [OfflineMap.Tileset].
     *
     * @param tileset to download
     * @param polyline at which to download this tileset overlapping
     */
    @Throws(ApiException::class, ConnectionException::class, TileSpaceException::class)
    fun downloadOfflineMapTileset(tileset: OfflineMap.Tileset, polyline: String): Flow<OfflineMap.Tileset>

    /**
     * Deletes tiles associated with [offlineMapId] if it exists.
     *
     * @param offlineMapId corresponding to the tiles
     */
    suspend fun deleteOfflineMapTiles(offlineMapId: UUID)

    /**
     * Checks which tilesets from list [tilesetDownloadSpecs] are available for download or update at the passed in [offlineMapPolyline]
     *
     * @param offlineMapPolyline polyline to determine if tile downloads are available in
     * @param tilesetDownloadSpecs list of [TilesetDownloadSpec] to be checked
     * @return list of [TilesetDownloadAvailability]
     */
    @Throws(ApiException::class, ConnectionException::class)
    suspend fun checkOfflineMapTilesetDownloadAvailability(offlineMapPolyline: String, tilesetDownloadSpecs: Collection<TilesetDownloadSpec>): Collection<TilesetDownloadAvailability>

    /**
     * The stored tile, or null when none is stored.
     */
    suspend fun getTile(
        tilesetName: String,
        coordinates: TileCoordinates,
    ): Tile?

    /**
     * An exception thrown when a tile download is rejected because it exceeds the amount of available local storage.
     */
    class TileSpaceException : IOException("Tile is too big for available storage space")
}
