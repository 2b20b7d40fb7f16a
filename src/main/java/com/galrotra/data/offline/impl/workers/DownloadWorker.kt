/*
 * Builds and runs the WorkManager job that downloads one offline map for one user.
 * OneTimeWorkRequest sets the network constraint, optional expedited mode, the input data, and
 * three tags. These are a shared download tag plus per-map and per-user tags, so tag queries can
 * select jobs by map or by user. DownloadWorker reads the same inputs back and drains the
 * repository's download flow. It then posts a success or failure notification under a tag built
 * from the map and user.
 */
package com.galrotra.data.offline.impl.workers

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.data.offline.impl.notifications.DownloadFailureNotification
import com.galrotra.data.offline.impl.notifications.DownloadSuccessNotification
import com.galrotra.data.offline.impl.notifications.NotificationTag
import com.galrotra.data.offline.impl.notifications.notifyIfPermitted
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import timber.log.Timber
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
                    // Allowing metered networks accepts any connection; otherwise the job waits
                    // for an unmetered one.
                    true -> NetworkType.CONNECTED
                    else -> NetworkType.UNMETERED
                }
            )
            .build()
    )
    .apply {
        // If the app's expedited quota is used up, the request runs as ordinary work instead of
        // being rejected.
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
 * For a map id 123e4567-e89b-12d3-a456-426614174000 and user u1 this gives
 * "OfflineMapDownload:123e4567-e89b-12d3-a456-426614174000:u1".
 */
internal fun workName(offlineMapId: UUID, userId: String) =
    "OfflineMapDownload:$offlineMapId:$userId"

/**
 * Downloads one offline map's tiles (the request's map and user) through the repository, then tells the result in a
 * notification: success, or failure with a retry action.
 */
@HiltWorker
internal class DownloadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val offlineMapRepository: OfflineMapRepository,
    private val notificationManager: NotificationManagerCompat,
) : CoroutineWorker(context, params) {
    /**
     * A missing map id or user id, or a map the repository no longer has, ends the job as failed
     * without any notification.
     */
    override suspend fun doWork(): Result {
        val offlineMapId = inputData.getString("offlineMapId")?.let(UUID::fromString) ?: return Result.failure()
        val userId = inputData.getString("userId") ?: return Result.failure()
        // Requests without a download type are treated as FULL downloads.
        val downloadType = inputData.getString("downloadType")?.let(OfflineMap.Download.Type::valueOf) ?: OfflineMap.Download.Type.FULL
        val offlineMap = offlineMapRepository.getOfflineMap(offlineMapId, userId) ?: return Result.failure()
        val tag = NotificationTag.forOfflineMapDownload(offlineMapId, userId)
        return try {
            // Collecting the flow with an empty body waits for the download to complete; any error
            // it emits lands in the catch blocks below.
            offlineMapRepository.downloadOfflineMap(offlineMapId, userId).collect { }
            // Success and failure both use this tag and id 1000000, distinct from the sync
            // notification's 1_000_001.
            notificationManager.notifyIfPermitted(applicationContext, tag, 1000000, DownloadSuccessNotification(applicationContext, offlineMap.name))
            Result.success()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a stopped job ends as cancelled instead of posting a
            // failure notification.
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Offline map %s failed to download", offlineMapId)
            // The failure notification receives the original download type and metered setting
            // along with the map.
            val allowMeteredNetworks = inputData.getBoolean("allowMeteredNetworks", false)
            notificationManager.notifyIfPermitted(
                applicationContext, tag, 1000000,
                DownloadFailureNotification(applicationContext, offlineMap, downloadType, allowMeteredNetworks),
            )
            // Returning failure rather than retry means WorkManager does not rerun the download on
            // its own.
            Result.failure()
        }
    }
}
