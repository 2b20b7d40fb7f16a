package com.galrotra.locationsharing.impl.repository

import com.galrotra.locationsharing.api.SessionMetadata

/**
 * Local cache of the active session's metadata, so a session can be shown again before the
 * subscription delivers fresh data.
 */
interface LocationSharingOfflineDataSource {
    suspend fun cacheSessionMetadata(metadata: SessionMetadata)

    /**
     * A null sessionId restores the most recently cached session.
     */
    suspend fun restoreCachedSessionMetadata(sessionId: String?): SessionMetadata?

    suspend fun clearCachedSessionMetadata()
}
