/*
 * Finds a user's offline maps that have an update available or required and queues an update
 * download for each through the repository, running as a WorkManager job. The caller uses queue,
 * which enqueues a one-time request under a single unique name built by OneTimeWorkRequest with
 * the top-level Data input. doWork reads the user, the automatic flag and the metered setting back
 * from that input. For each map it clears the last download-result notification, queues the
 * download and sends an analytics event. A connection failure asks WorkManager to retry the whole
 * job, while an API error ends it as failed.
 */
package com.galrotra.data.offline.impl.workers

import android.content.Context
import androidx.concurrent.futures.await
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.data.offline.impl.putAllowMeteredNetworks
import com.galrotra.data.offline.impl.putAutomatic
import com.galrotra.data.offline.impl.putUserId
import com.galrotra.data.offline.impl.notifications.cancelPreviousDownloadResultNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class DownloadUpdatesQueueWorker(
    private val notificationManager: NotificationManagerCompat,
    private val offlineMapRepository: OfflineMapRepository,
    private val sendAnalyticsEvent: SendAnalyticsEventUseCase,
    context: Context,
    private val params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val userId = requireNotNull(inputData.getString(KEY_USER_ID))
        // Both flags default to false when absent, so a missing automatic flag means a manual
        // update and a missing metered flag means unmetered networks only.
        val automatic = inputData.getBoolean(KEY_AUTOMATIC, false)
        val allowMeteredNetworks = inputData.getBoolean(KEY_ALLOW_METERED_NETWORKS, false)

        return try {
            // Maps in any other download state are left alone; an empty result ends the job
            // successfully with nothing queued.
            val offlineMapsWithUpdatesAvailable = offlineMapRepository
                .getOfflineMaps(userId)
                .filter { it.download.state == OfflineMap.Download.State.UPDATE_AVAILABLE || it.download.state == OfflineMap.Download.State.UPDATE_REQUIRED }

            // Clearing the old result notification first keeps a stale success or failure message
            // from showing while the new download is pending.
            offlineMapsWithUpdatesAvailable.forEach { offlineMap ->
                notificationManager.cancelPreviousDownloadResultNotification(
                    offlineMapId = offlineMap.id,
                    userId = offlineMap.userId
                )

                // For example, automatic = true queues AUTOMATIC_UPDATE and false queues
                // MANUAL_UPDATE; the value is the same for every map in one run.
                val downloadType = when (automatic) {
                    true -> OfflineMap.Download.Type.AUTOMATIC_UPDATE
                    else -> OfflineMap.Download.Type.MANUAL_UPDATE
                }

                // Update downloads from this worker are never expedited, whatever the caller's
                // flags.
                offlineMapRepository.queueDownload(
                    offlineMapId = offlineMap.id,
                    userId = offlineMap.userId,
                    downloadType = downloadType,
                    allowMeteredNetworks = allowMeteredNetworks,
                    expedite = false
                )

                // Automatic runs report origin UNKNOWN and the others OFFLINE_MAPS_MENU_ALL; both
                // send the same event type.
                when (automatic) {
                    true -> AnalyticsEvent.MarketingOrigin.UNKNOWN
                    false -> AnalyticsEvent.MarketingOrigin.OFFLINE_MAPS_MENU_ALL
                }.let { marketingOrigin ->
                    sendAnalyticsEvent(
                        AnalyticsEvent.OfflineMapManuallyUpdated(
                            offlineMapId = offlineMap.id.toString(),
                            marketingOrigin = marketingOrigin
                        )
                    )
                }
            }

            Result.success()
        } catch (e: ConnectionException) {
            // A retry reruns the full lookup and loop, so maps queued before the failure go
            // through queueDownload again.
            Timber.w("Unable to check for offline map updates but will retry (connection failure)")
            Result.retry()
        } catch (e: ApiException) {
            Timber.e(e, "Unable to check for offline map updates")
            Result.failure()
        }
    }

    companion object {
        /**
         * doWork reads its inputs under these keys, so they must match the keys the put extensions
         * in Data write.
         */
        private const val KEY_USER_ID = "userId"
        private const val KEY_AUTOMATIC = "automatic"
        private const val KEY_ALLOW_METERED_NETWORKS = "allowMeteredNetworks"

        /**
         * No constraints are set on this request; only the input data is attached.
         */
        internal fun OneTimeWorkRequest(
            userId: String,
            automatic: Boolean,
            allowMeteredNetworks: Boolean
        ) = OneTimeWorkRequestBuilder<DownloadUpdatesQueueWorker>()
            .setInputData(
                Data(
                    userId = userId,
                    automatic = automatic,
                    allowMeteredNetworks = allowMeteredNetworks
                )
            )
            .build()

        internal suspend fun queue(
            workManager: WorkManager,
            userId: String,
            automatic: Boolean,
            allowMeteredNetworks: Boolean
        ) {
            // The enqueue call and its await run on the default dispatcher, so callers may invoke
            // queue from the main thread.
            withContext(Dispatchers.Default) {
                // With REPLACE under the fixed name, a newer call cancels any pending or running
                // queue job and the latest arguments win; await suspends until WorkManager has
                // accepted the operation.
                workManager.enqueueUniqueWork(
                    "OfflineMapsUpdatesQueue",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest(
                        userId = userId,
                        automatic = automatic,
                        allowMeteredNetworks = allowMeteredNetworks
                    )
                ).result.await()
            }
        }
    }
}

// Input data for the updates queue worker.
internal fun Data(
    userId: String,
    automatic: Boolean,
    allowMeteredNetworks: Boolean
) = Data.Builder()
    .putUserId(userId)
    .putAutomatic(automatic)
    .putAllowMeteredNetworks(allowMeteredNetworks)
    .build()
