package com.galrotra.locationsharing.impl.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface LocationSharingSessionDao {
    @Query("DELETE FROM cached_sessions")
    suspend fun deleteAllCachedSessions()

    /**
     * Returns null when that session has never been cached.
     */
    @Query("SELECT * FROM cached_sessions WHERE sessionId = :sessionId")
    suspend fun getCachedSession(sessionId: String): LocationSharingCacheEntity?

    @Query("SELECT * FROM cached_sessions ORDER BY cachedAt DESC LIMIT 1")
    suspend fun getMostRecentCachedSession(): LocationSharingCacheEntity?

    @Upsert
    suspend fun upsertCachedSession(cacheEntity: LocationSharingCacheEntity)
}
