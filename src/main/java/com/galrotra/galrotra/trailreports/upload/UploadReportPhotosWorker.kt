/*
 * Runs as a background job for one report id. It uploads each kept photo that has a local path,
 * using a signature fetched from the server, then sends the resulting URLs to the report through
 * the report client. Only a successful update deletes the kept photo records. A missing signature,
 * a failed upload or a failed update returns retry, so the whole job runs again from the first
 * photo.
 */
package com.galrotra.galrotra.trailreports.upload

import android.content.Context
import android.net.Uri
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cloudinary.android.MediaManager
import com.cloudinary.android.callback.ErrorInfo
import com.cloudinary.android.callback.UploadCallback
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.trailreports.TrailPhoto
import com.galrotra.galrotra.trailreports.TrailReportResponseState
import com.galrotra.galrotra.trailreports.data.ApolloTrailReportClient
import com.galrotra.galrotra.trailreports.data.TrailReportInput
import com.galrotra.sync.photo.FetchCloudinarySignatureUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import galrotra.userreports.data.ReportPhotosRepositoryImpl
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Uploads the kept photos of a sent report to the image service (signed by the account server) and adds their URLs to
 * the report; the kept photos are then forgotten. A failed step is tried again later.
 */
@HiltWorker
class UploadReportPhotosWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val reportPhotos: ReportPhotosRepositoryImpl,
    private val fetchCloudinarySignature: FetchCloudinarySignatureUseCase,
    private val trailReportClient: ApolloTrailReportClient,
    private val viewerRepository: ViewerRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Without a report id the job fails for good and is not retried.
        val reportId = inputData.getString(REPORT_ID) ?: return Result.failure()
        val photos = reportPhotos.photosOf(reportId).mapNotNull { photo ->
            val path = photo.localPath ?: return@mapNotNull null
            // This return leaves doWork itself from inside the inline mapNotNull. One failed photo
            // retries the whole job, and photos already uploaded in this run are uploaded again
            // next time. For example, user "u1", report "r9" and display order 2 give the public
            // id "u1/trail-report-r9-2".
            val url = upload(path, "${viewerRepository.userId}/trail-report-$reportId-${photo.displayOrder}") ?: return Result.retry()
            TrailPhoto(localPath = path, url = url)
        }
        // When no photo has a local path, the job ends without updating the report.
        if (photos.isEmpty()) return Result.success()
        val update = trailReportClient.updateReport(TrailReportInput(entityId = "", reportId = reportId, photos = photos.toSet()), shouldReplacePhotos = false)
        // A failed call and any state other than Success both lead to a retry. The kept photos are
        // kept until an update succeeds.
        return if (update.getOrNull() is TrailReportResponseState.Success) {
            reportPhotos.deletePhotosOf(reportId)
            Result.success()
        } else {
            Result.retry()
        }
    }

    /** The uploaded photo's URL, or null when the upload failed. */
    private suspend fun upload(path: String, publicId: String): String? {
        // The signature is requested for this same map, and the same map is then sent with the
        // upload.
        val options = mapOf("public_id" to publicId, "upload_preset" to "user_content")
        // A null here reaches doWork as a failed upload, which means a retry.
        val signature = fetchCloudinarySignature(options).getOrNull() ?: return null
        // No image service is set up until the media manager is initialised.
        val mediaManager = runCatching { MediaManager.get() }.getOrNull() ?: return null
        // Suspends until a callback resumes it. Success, error and reschedule each resume once. A
        // rescheduled upload counts as failed.
        return suspendCancellableCoroutine { cont ->
            mediaManager.upload(Uri.fromFile(File(path)))
                .options(options)
                .option("timestamp", signature.timestamp)
                .option("signature", signature.signature)
                .option("api_key", signature.apiKey)
                .callback(object : UploadCallback {
                    override fun onStart(requestId: String) = Unit
                    override fun onProgress(requestId: String, bytes: Long, totalBytes: Long) = Unit
                    // A result without a string "secure_url" gives null, the same as a failed
                    // upload.
                    override fun onSuccess(requestId: String, resultData: Map<*, *>?) = cont.resume(resultData?.get("secure_url") as? String)
                    override fun onError(requestId: String, error: ErrorInfo?) = cont.resume(null)
                    override fun onReschedule(requestId: String, error: ErrorInfo?) = cont.resume(null)
                })
                .dispatch(applicationContext)
        }
    }

    companion object {
        /**
         * This key links the input data set by the work manager to the value doWork reads.
         */
        const val REPORT_ID = "REPORT_ID"
    }
}
