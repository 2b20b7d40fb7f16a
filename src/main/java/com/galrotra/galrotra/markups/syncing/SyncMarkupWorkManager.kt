/*
 * Schedules background sync jobs with WorkManager: one job per markup UUID, plus one shared job
 * for waypoint wind data. Every job waits for a connected network, and a retried job backs off
 * exponentially from 30 seconds, so roughly 30, 60, then 120 seconds.
 */
package com.galrotra.galrotra.markups.syncing

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.galrotra.galrotra.data.MarkupsDatabaseDataSource
import java.util.concurrent.TimeUnit

class SyncMarkupWorkManager(
    private val workManager: WorkManager,
    private val markupsDatabaseDataSource: MarkupsDatabaseDataSource
) {
    fun enqueueSyncMarkupToServer(markupUUID: String) {
        // The UUID travels as input data under "MARKUP_UUID_KEY", so any worker that reads it must
        // use that exact key.
        val syncMarkupToServerWorkRequest = OneTimeWorkRequestBuilder<SyncMarkupToServerWorker>()
            .setInputData(
                Data.Builder()
                    .putString("MARKUP_UUID_KEY", markupUUID)
                    .build()
            )
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                30L,
                TimeUnit.SECONDS
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        // The unique name is built from the UUID, and REPLACE cancels any unfinished job for the
        // same markup, so at most one upload per UUID stays queued.
        workManager
            .beginUniqueWork(
                "SyncMarkupToServerWorker:$markupUUID",
                ExistingWorkPolicy.REPLACE,
                syncMarkupToServerWorkRequest
            )
            .enqueue()
    }

    /**
     * Each UUID gets its own job, so a UUID listed twice leaves only its last job, and an empty
     * list enqueues nothing.
     */
    fun enqueueSyncMarkupsToServer(markupUUIDs: List<String>) {
        markupUUIDs.forEach { markupUUID ->
            enqueueSyncMarkupToServer(markupUUID)
        }
    }

    fun enqueueSyncWaypointWindData() {
        val syncWaypointWindDataWorkRequest =
            OneTimeWorkRequestBuilder<SyncWaypointWindWorker>()
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    30L,
                    TimeUnit.SECONDS
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

        // KEEP ignores this call while a wind job is still pending or running, so repeated calls
        // never stack up jobs.
        workManager
            .beginUniqueWork(
                "SyncWaypointWindWorker",
                ExistingWorkPolicy.KEEP,
                syncWaypointWindDataWorkRequest
            )
            .enqueue()
    }

    companion object
}
