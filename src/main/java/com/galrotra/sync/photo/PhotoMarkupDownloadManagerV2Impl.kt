/*
 * Schedules and runs background downloads of single photos. enqueueSinglePhotoMarkupDownload
 * queues a one-time WorkManager request that carries the photo UUID under PHOTO_UUID_KEY.
 * PhotoMarkupDownloadWorkerV2 later reads that UUID, looks the photo up in PhotoRepository and
 * fetches its downloadPath with OkHttp into filesDir/photos/<uuid>.jpg. It then saves the photo
 * with that local URI and DOWNLOADED status. Most 4xx responses end the work. I/O errors and other
 * unsuccessful responses ask WorkManager to retry with exponential backoff.
 */
package com.galrotra.sync.photo

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.galrotra.core.log.Log
import com.usercreatedcontent.domain.data.photos.PhotoDownloadStatus
import com.usercreatedcontent.domain.repository.PhotoRepository
import com.usercreatedcontent.domain.sync.photo.PhotoMarkupDownloadManagerV2
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import okhttp3.OkHttpClient
import okhttp3.Request

/** Queues one download per photo known from the server; the worker stores the file and marks the photo downloaded. */
class PhotoMarkupDownloadManagerV2Impl(private val workManager: WorkManager) : PhotoMarkupDownloadManagerV2 {

    /**
     * The work runs only with a connected network. Retries back off exponentially from 30 seconds,
     * for example 30 s, then 60 s, then 120 s.
     */
    override fun enqueueSinglePhotoMarkupDownload(photoUUID: String) {
        val request = OneTimeWorkRequest.Builder(PhotoMarkupDownloadWorkerV2::class.java)
            .addTag(TAG)
            .setInputData(Data.Builder().putString(PHOTO_UUID_KEY, photoUUID).build())
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // Each UUID gets its own unique work name. Enqueuing the same photo again with REPLACE
        // therefore replaces that photo's pending or running download, while different photos do
        // not affect each other.
        workManager.beginUniqueWork("photo_download:uuid:$photoUUID", ExistingWorkPolicy.REPLACE, request).enqueue()
    }

    @HiltWorker
    class PhotoMarkupDownloadWorkerV2 @AssistedInject constructor(
        @Assisted context: Context,
        @Assisted params: WorkerParameters,
        private val photoRepository: PhotoRepository,
        private val okHttpClient: OkHttpClient,
    ) : CoroutineWorker(context, params) {

        override suspend fun doWork(): Result {
            // A missing UUID, an unknown photo or a null downloadPath returns failure, not retry,
            // so WorkManager does not run this request again.
            val photoUUID = inputData.getString(PHOTO_UUID_KEY) ?: return Result.failure()
            val photo = photoRepository.getPhotoFromUUID(photoUUID) ?: return Result.failure()
            val url = photo.downloadPath ?: return Result.failure()
            // mkdirs creates the photos directory when it is missing. The name is fixed per UUID,
            // so a repeated download overwrites the earlier file.
            val file = File(File(applicationContext.filesDir, "photos").apply { mkdirs() }, "$photoUUID.jpg")
            return try {
                val failedCode = withContext(Dispatchers.IO) {
                    okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (response.code in 400..499 && response.code != 408 && response.code != 429) return@use response.code
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for photo $photoUUID")
                        // outputStream truncates the file on open, so a retry after a partial copy
                        // rewrites it from the start.
                        file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                        null
                    }
                }
                if (failedCode != null) {
                    Log.w("Photo $photoUUID not downloaded: HTTP $failedCode", tag = TAG)
                    return Result.failure()
                }
                // The photo is marked DOWNLOADED only after the whole body has been written. If
                // savePhoto returns false, the result is failure, not retry.
                val saved = photoRepository.savePhoto(
                    photo.copy(
                        localURI = file.toURI().toString(),
                        downloadStatus = PhotoDownloadStatus.DOWNLOADED,
                        updatedAt = Clock.System.now(),
                    )
                )
                if (saved) Result.success() else Result.failure()
            } catch (e: IOException) {
                Log.w("Photo $photoUUID not downloaded: ${e.message}", tag = TAG)
                Result.retry()
            }
        }
    }

    companion object {
        private const val TAG = "PhotoMarkupDownloadManagerV2"
        const val PHOTO_UUID_KEY = "photoUUID"
    }
}
