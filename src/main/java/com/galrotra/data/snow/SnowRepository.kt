/*
 * Declares the offline operations for snow zones: watching a zone's download progress, starting
 * its download as a progress flow, and removing a downloaded zone for a user.
 */
package com.galrotra.data.snow

import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import kotlinx.coroutines.flow.Flow

interface SnowRepository {
    fun observeSnowZoneDownloadProgressFlow(
        id: String,
        userId: String
    ): Flow<OfflineContentProgress?>
    fun downloadSnowZoneFlow(
        id: String,
        userId: String
    ): Flow<OfflineContentProgress>
    @Throws(NoSuchElementException::class)
    suspend fun removeSnowZone(
        id: String,
        userId: String
    )
}
