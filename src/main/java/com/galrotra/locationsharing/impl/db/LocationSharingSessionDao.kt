/*
 * Room queries for the session cache that clear every row, look up one row by id, fetch the newest
 * row by cached time, or insert-or-replace a row.
 */
package com.galrotra.locationsharing.impl.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface LocationSharingSessionDao {
    @Query("DELETE FROM location_sharing_session_cache")
    suspend fun deleteAllCachedSessions()

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM location_sharing_session_cache WHERE session_id = :sessionId")
    suspend fun getCachedSession(sessionId: String): LocationSharingCacheEntity?

    @Query("SELECT * FROM location_sharing_session_cache ORDER BY cached_at DESC LIMIT 1")
    suspend fun getMostRecentCachedSession(): LocationSharingCacheEntity?

    @Upsert
    suspend fun upsertCachedSession(cacheEntity: LocationSharingCacheEntity)
}
