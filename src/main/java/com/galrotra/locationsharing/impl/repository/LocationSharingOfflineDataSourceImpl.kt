/*
 * Stores session metadata as JSON rows in a local cache: caching serializes one session and stamps
 * it with the current time, restoring reads one row and parses it back, and clearing deletes every
 * row. Each call runs the DAO on the injected dispatcher and resolves the lazy DAO only when a
 * call needs it. Failures are logged rather than thrown.
 */
package com.galrotra.locationsharing.impl.repository

import android.database.SQLException
import com.galrotra.core.log.Log
import com.galrotra.locationsharing.api.SessionMetadata
import com.galrotra.locationsharing.impl.db.LocationSharingCacheEntity
import com.galrotra.locationsharing.impl.db.LocationSharingSessionDao
import com.galrotra.locationsharing.impl.db.SessionMetadataSerializer
import dagger.Lazy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

internal class LocationSharingOfflineDataSourceImpl(
    private val sessionDao: Lazy<LocationSharingSessionDao>,
    private val ioDispatcher: CoroutineDispatcher,
) : LocationSharingOfflineDataSource {

    /**
     * Only SQLException and SerializationException are swallowed here. Any other exception,
     * including cancellation, reaches the caller.
     */
    override suspend fun cacheSessionMetadata(metadata: SessionMetadata) {
        withContext(ioDispatcher) {
            try {
                val metadataJson = SessionMetadataSerializer.toJson(metadata)
                val cacheEntity = LocationSharingCacheEntity(
                    sessionId = metadata.id,
                    metadataJson = metadataJson,
                    cachedAt = System.currentTimeMillis()
                )
                // An upsert means caching the same session id again updates that row instead of
                // failing.
                sessionDao.get().upsertCachedSession(cacheEntity)
                Log.d(message = "\uD83D\uDCBE Cached session metadata: ${metadata.id}", tag = "OnXLocationSharing")
            } catch (e: SQLException) {
                Log.e("Failed to cache session metadata: SQLException", e, tag = "OnXLocationSharing")
            } catch (e: SerializationException) {
                Log.e("Failed to serialize session metadata: SerializationException", e, tag = "OnXLocationSharing")
            }
        }
    }

    override suspend fun restoreCachedSessionMetadata(sessionId: String?): SessionMetadata? {
        return withContext(ioDispatcher) {
            try {
                // A null id falls back to the most recently cached session. An id with no row
                // yields null.
                val cachedSession = if (sessionId != null) {
                    sessionDao.get().getCachedSession(sessionId)
                } else {
                    sessionDao.get().getMostRecentCachedSession()
                }

                cachedSession?.let {
                    SessionMetadataSerializer.fromJson(it.metadataJson)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("Failed to restore cached session", e, tag = "OnXLocationSharing")
                null
            }
        }
    }

    override suspend fun clearCachedSessionMetadata() {
        withContext(ioDispatcher) {
            try {
                sessionDao.get().deleteAllCachedSessions()
                Log.d(message = "\uD83D\uDDD1\uFE0F Cleared all cached sessions", tag = "OnXLocationSharing")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("Failed to clear cached sessions", e, tag = "OnXLocationSharing")
            }
        }
    }
}
