package com.galrotra.galrotra.trailreports.offline

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import galrotra.userreports.data.UserReportsRepositoryImpl
import timber.log.Timber

class SubmitReportOfflineWorkManager(
    private val workManager: WorkManager,
    private val userReportsRepositoryImpl: UserReportsRepositoryImpl,
    private val scope: CoroutineScope
) {
    /**
     * Work runs only on a connected network that is not roaming.
     */
    val constraints =
        Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_ROAMING).build()

    /**
     * For each pending report, enqueues unique work that runs it through a fresh instance of
     * SubmitReportOfflineWorker once a non-roaming network is available.
     */
    suspend fun enqueueSubmitOfflineTrailReports() {
        Timber.i("SubmitReportOfflineWorker enqueueSubmitOfflineOffroadRouteReports")
        // Getting an instance of our flow representing all current pending reports
        val pendingReports = userReportsRepositoryImpl.fetchAllPendingReports()
        // Returns right after launching; enqueuing happens later inside scope.
        scope.launch {
            // Every emission re-enqueues every report in the list, not only new ones.
            pendingReports.collect { pendingReportsList ->
                for(report in pendingReportsList) {
                    Timber.i("SubmitReportOfflineWorker oneTimeWorkRequest for reportId ${report.id}")
                    // After a failure, retries wait about 10 s, 20 s, 40 s, doubling each time.
                    val oneTimeWorkRequest = OneTimeWorkRequestBuilder<SubmitReportOfflineWorker>()
                        .setInputData(Data.Builder().putLong("REPORT_ID", report.id).build())
                        // exponential backoff in milliseconds
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10 * 1000, TimeUnit.MILLISECONDS)
                        .setConstraints(constraints)
                        .setInitialDelay(1, TimeUnit.MINUTES) // Set initial delay before the job starts
                        .build()
                    // One name per report id with KEEP keeps one queued job per report; a
                    // repeat emission leaves unfinished work for that report untouched.
                    workManager.beginUniqueWork(
                        "SubmitReportOfflineWorker" + report.id, ExistingWorkPolicy.KEEP,
                        oneTimeWorkRequest
                    ).enqueue()
                }
            }
        }
    }

    companion object
}
