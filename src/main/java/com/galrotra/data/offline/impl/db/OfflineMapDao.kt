/*
 * Reads and writes the offline_maps table through Room. Apart from the full-row insert and update,
 * each statement filters on both the map id and the user id, so a call with another user's id
 * changes or returns nothing. The partial UPDATE queries touch only the download, deletion or sync
 * columns and return the number of rows changed, which is 0 when that user has no row with the id.
 * The Flow queries emit again whenever the tables they read change.
 */
package com.galrotra.data.offline.impl.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.OfflineMap
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/**
 * The offline maps of each user. Every query and update is scoped to one user.
 */
@Dao
interface OfflineMapDao {
    /**
     * Inserts the row, or overwrites every column of the row with the same id; the ignored
     * tilesets list is never written.
     */
    @Upsert
    suspend fun insertOfflineMap(offlineMap: OfflineMapDatabaseModel)

    /**
     * Matches on the primary key alone and returns the count of rows updated, 0 when the id is not
     * stored.
     */
    @Update
    suspend fun updateOfflineMap(offlineMap: OfflineMapDatabaseModel): Int

    @Query("UPDATE offline_maps SET download_state = :downloadState WHERE id = :id AND user_id = :userId")
    suspend fun forceDownloadState(id: UUID, userId: String, downloadState: OfflineMap.Download.State): Int

    @Query("UPDATE offline_maps SET deleted_at = :deletedAt WHERE id = :id AND user_id = :userId")
    suspend fun updateOfflineMapDeletedAt(id: UUID, userId: String, deletedAt: Instant): Int

    /**
     * A null syncedAt clears the column, so the map reads as not synced.
     */
    @Query("UPDATE offline_maps SET synced_at = :syncedAt WHERE id = :id AND user_id = :userId")
    suspend fun updateOfflineMapSyncedAt(id: UUID, userId: String, syncedAt: Instant?): Int

    @Query("UPDATE offline_maps SET download_state = :downloadState WHERE id = :id AND user_id = :userId")
    suspend fun updateOfflineMapDownload(id: UUID, userId: String, downloadState: OfflineMap.Download.State): Int

    @Query(
        """
        UPDATE offline_maps
        SET download_state = :downloadState, download_current_size = :downloadCurrentSize
        WHERE id = :id AND user_id = :userId
        """,
    )
    /**
     * Sets the state and current size but leaves download_total_size as stored.
     */
    suspend fun updateOfflineMapDownload(
        id: UUID,
        userId: String,
        downloadState: OfflineMap.Download.State,
        downloadCurrentSize: Bytes,
    ): Int

    @Query(
        """
        UPDATE offline_maps
        SET download_state = :downloadState,
            download_current_size = :downloadCurrentSize,
            download_total_size = :downloadTotalSize
        WHERE id = :id AND user_id = :userId
        """,
    )
    /**
     * Sets all three download columns in one statement, so a reader never sees a new state with
     * old sizes.
     */
    suspend fun updateOfflineMapDownload(
        id: UUID,
        userId: String,
        downloadState: OfflineMap.Download.State,
        downloadCurrentSize: Bytes,
        downloadTotalSize: Bytes,
    ): Int

    @Query("DELETE FROM offline_maps WHERE id = :id AND user_id = :userId")
    suspend fun deleteOfflineMap(id: UUID, userId: String): Int

    @Query("SELECT * FROM offline_maps WHERE id = :id AND user_id = :userId")
    fun getOfflineMapFlow(id: UUID, userId: String): Flow<OfflineMapDatabaseModel?>

    @Query("SELECT * FROM offline_maps WHERE user_id = :userId ORDER BY created_at DESC")
    fun getOfflineMapsFlow(userId: String): Flow<List<OfflineMapDatabaseModel>>

    /**
     * Runs the map query and the tileset lookup for the Relation in one transaction, so the maps
     * and their tilesets come from the same snapshot.
     */
    @Transaction
    @Query("SELECT * FROM offline_maps WHERE offline_maps.user_id = :userId ORDER BY offline_maps.created_at DESC")
    fun getOfflineMapsAndTilesetsFlow(userId: String): Flow<List<OfflineMapAndTilesetsDatabaseModel>>
}
