/*
 * Marks a user's offline map download FAILED through the DAO, saving the byte count reached so
 * far, and returns the DAO's Int result.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.OfflineMap
import java.util.UUID
import kotlin.jvm.internal.Ref

internal suspend fun DefaultOfflineMapRepository.markDownloadFailed(
    offlineMapId: UUID,
    userId: String,
    currentSize: Ref.LongRef,
): Int = offlineMapDao.updateOfflineMapDownload(
    id = offlineMapId,
    userId = userId,
    downloadState = OfflineMap.Download.State.FAILED,
    downloadCurrentSize = Bytes(currentSize.element),
)
