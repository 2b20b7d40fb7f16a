/*
 * Stores, reads, resets and deletes download records for the named tilesets of one offline map.
 */
package com.galrotra.data.offline.impl.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.UUID

import kotlinx.datetime.Instant

@Dao
interface OfflineMapTilesetDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertOfflineMapTileset(tileset: OfflineMapTilesetDatabaseModel)

    /**
     * Returns rows only when the parent map belongs to the user, is not soft-deleted and is not
     * PENDING; otherwise the list is empty.
     */
    @Query("""
        SELECT * FROM offline_map_tilesets
        WHERE offline_map_id = :offlineMapId
        AND offline_map_id IN (
            SELECT id FROM offline_maps
            WHERE offline_maps.user_id = :userId
            AND offline_maps.deleted_at IS NULL
            AND offline_maps.download_state != 'PENDING'
        )
        """)
    suspend fun getOfflineMapTilesets(offlineMapId: UUID, userId: String): List<OfflineMapTilesetDatabaseModel>

    @Delete
    suspend fun deleteOfflineMapTileset(tileset: OfflineMapTilesetDatabaseModel)

    /**
     * Zeroes progress and clears updated_at for every tileset of the map, leaving totals and
     * download_cursor untouched.
     */
    @Query("UPDATE offline_map_tilesets SET downloaded_size = 0, downloaded_tile_count = 0, updated_at = null WHERE offline_map_id = :offlineMapId")
    suspend fun clearTilesetDownloadStates(offlineMapId: UUID)

    /**
     * MIN skips NULL updated_at values, so the result is null when no tileset exists or none has
     * been updated.
     */
    @Query("""
        SELECT MIN(offline_map_tilesets.updated_at)
        FROM offline_map_tilesets
        WHERE offline_map_id = :offlineMapId
    """)
    suspend fun getOldestUpdateTime(offlineMapId: UUID): Instant?
}
