/*
 * Sets a user's offline map download to FAILED with the bytes downloaded so far, returning the
 * DAO's Int result.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.OfflineMap
import java.util.UUID
import kotlin.jvm.internal.Ref

internal suspend fun DefaultOfflineMapRepository.markDownloadFailedAgain(
    offlineMapId: UUID,
    userId: String,
    currentSize: Ref.LongRef,
): Int = offlineMapDao.updateOfflineMapDownload(
    id = offlineMapId,
    userId = userId,
    downloadState = OfflineMap.Download.State.FAILED,
    downloadCurrentSize = Bytes(currentSize.element),
)
