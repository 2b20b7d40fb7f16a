/*
 * Schedules the photo upload for one sent report through WorkManager. The work runs only with a
 * connected network and is retried with growing delays.
 */
package com.galrotra.galrotra.trailreports.upload

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit

/** Queues the upload of a sent report's photos (kept on the device) once there is a network. */
class UploadReportPhotosWorkManager(private val workManager: WorkManager) {
    fun enqueuePhotoUploadWithReportId(reportId: String) {
        val request = OneTimeWorkRequestBuilder<UploadReportPhotosWorker>()
            .setInputData(workDataOf(UploadReportPhotosWorker.REPORT_ID to reportId))
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // The work name includes the report id and uses KEEP. A second request for the same report
        // is ignored while the first is still pending or running.
        workManager.beginUniqueWork("UploadReportPhotosWorker$reportId", ExistingWorkPolicy.KEEP, request).enqueue()
    }
}
