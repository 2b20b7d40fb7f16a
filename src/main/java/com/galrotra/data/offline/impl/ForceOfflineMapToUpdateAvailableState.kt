/*
 * Forces one user's offline map download record into UPDATE_AVAILABLE through the DAO, with a
 * debug log before and after.
 */
package com.galrotra.data.offline.impl

import com.galrotra.data.offline.OfflineMap
import java.util.UUID
import timber.log.Timber

internal suspend fun DefaultOfflineMapRepository.forceOfflineMapToUpdateAvailableState(
    offlineMapId: UUID,
    userId: String,
) {
    Timber.d("Forcing offline map $offlineMapId download into update_available state")
    val rowsUpdated = offlineMapDao.forceDownloadState(
        id = offlineMapId,
        userId = userId,
        downloadState = OfflineMap.Download.State.UPDATE_AVAILABLE,
    )
    // Zero updated rows means no record matched both id and userId, and that raises an exception.
    if (rowsUpdated <= 0) {
        throw IllegalStateException("Unable to update offline map $offlineMapId download")
    }
    Timber.d("Forced offline map $offlineMapId download into update_available state")
}
