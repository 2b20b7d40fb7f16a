package com.galrotra.data.offline.impl.workers

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.impl.putAllowMeteredNetworks
import com.galrotra.data.offline.impl.putDownloadType
import com.galrotra.data.offline.impl.putOfflineMapId
import com.galrotra.data.offline.impl.putUserId
import androidx.work.Data
import java.util.UUID

/**
 * Builds the download request for one map and user.
 */
internal fun OneTimeWorkRequest(
    offlineMapId: UUID,
    userId: String,
    downloadType: OfflineMap.Download.Type,
    allowMeteredNetworks: Boolean,
    expedite: Boolean
) = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
    .setConstraints(
        Constraints.Builder()
            .setRequiredNetworkType(
                when (allowMeteredNetworks) {
                    // CONNECTED accepts any network. Otherwise the download waits for an unmetered
                    // one.
                    true -> NetworkType.CONNECTED
                    else -> NetworkType.UNMETERED
                }
            )
            .build()
    )
    .apply {
        // When the expedited quota is used up, the request runs as ordinary work instead of being
        // dropped.
        if (expedite) setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
    }
    .setInputData(
        Data.Builder()
            .putOfflineMapId(offlineMapId)
            .putUserId(userId)
            .putDownloadType(downloadType)
            .putAllowMeteredNetworks(allowMeteredNetworks)
            .build()
    )
    .addTag("OfflineMapDownload")
    .addTag(offlineMapTag(offlineMapId))
    .addTag(userTag(userId))
    .build()

/**
 * The name is unique per map and user pair.
 */
internal fun workName(offlineMapId: UUID, userId: String) =
    "OfflineMapDownload:$offlineMapId:$userId"
