/*
 * Runs the repository's offline-map sync for the user named in the input data as a WorkManager job
 * and logs how long it took. When WorkManager asks for foreground info, it builds a data-sync
 * notification tied to this work's id once and reuses it on later requests.
 */
package com.galrotra.data.offline.impl.workers

import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.data.offline.impl.notifications.SyncingNotification
import timber.log.Timber

internal class SyncWorker(
    private val notificationManager: NotificationManagerCompat,
    private val offlineMapRepository: OfflineMapRepository,
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    /**
     * Lazy creation builds the foreground notification at most once per worker instance.
     */
    private val lazyForegroundInfo = lazy { createForegroundInfo() }
    override suspend fun doWork(): Result {
        Timber.i("Syncing offline maps")
        // A missing user id throws here, before any sync starts.
        val userId = requireNotNull(inputData.getString(KEY_USER_ID))

        val start = System.currentTimeMillis()
        // Exceptions from sync are not caught here, so they end the job without reaching the
        // success result.
        offlineMapRepository.sync(userId = userId)
        val duration = System.currentTimeMillis() - start
        Timber.i("Synced offline maps ($duration ms)")
        return Result.success()
    }

    override suspend fun getForegroundInfo() = lazyForegroundInfo.value

    fun createForegroundInfo(): ForegroundInfo {
        val notification = SyncingNotification(applicationContext, id)
        // From Android Q on, the foreground info also declares the data-sync service type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ForegroundInfo(NOTIFICATION_ID, notification, FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        }
        return ForegroundInfo(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val KEY_USER_ID = "userId"
        internal const val NOTIFICATION_ID = 1_000_001
    }
}
