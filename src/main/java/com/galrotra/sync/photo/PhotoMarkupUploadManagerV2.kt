/*
 * Schedules and runs a background job that uploads one locally stored photo for a user. The
 * manager queues a one-time WorkManager request keyed by photo UUID, and the nested worker reads
 * the photo back from PhotoRepository. The worker then validates it, posts it to the xgps backend
 * if it is still LOCAL, uploads it to Cloudinary with a fetched signature, and saves it as
 * UPLOADED. Each failure becomes a typed exception that handleError maps to success, failure or
 * retry.
 */
package com.galrotra.sync.photo

import android.content.Context
import android.net.Uri
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import com.cloudinary.android.callback.ErrorInfo
import com.galrotra.common.logError
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.core.log.Log
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedPhotosRemoteDataSource
import com.usercreatedcontent.domain.data.photos.ContentPhoto
import com.usercreatedcontent.domain.data.photos.PhotoUploadStatus
import com.usercreatedcontent.domain.repository.PhotoRepository
import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit
import kotlinx.datetime.Clock
import retrofit2.HttpException

class PhotoMarkupUploadManagerV2(val workManager: WorkManager) {

    /**
     * Does nothing but log when photoUUID is null or empty. After that check, photoUUID is
     * smart-cast to a non-null String for the builder calls below.
     */
    fun enqueueSinglePhotoMarkupUpload(photoUUID: String?, userUUID: String) {
        // guard against null or empty photo uuids
        if (photoUUID.isNullOrEmpty()) {
            Log.w("Photo UUID is null or empty, cannot enqueue upload", tag = TAG)
            return
        }

        // The input keys "photoUUID" and "userUUID" must match the keys doWork reads. Exponential
        // backoff from 30 seconds gives retry delays of roughly 30s, 60s and 120s, and the job
        // waits for an unmetered network.
        val oneTimeRequest = OneTimeWorkRequest.Builder(
            PhotoMarkupUploadWorkerV2::class.java,
        ).addTag("PhotoMarkupUploadWorkerV2")
            .setInputData(
                Data.Builder()
                    .putString("photoUUID", photoUUID)
                    .putString("userUUID", userUUID)
                    .build()
            )
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                30L,
                TimeUnit.SECONDS
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.UNMETERED)
                    .build()
            ).build()
        // The unique name is per photo, so enqueuing the same UUID twice does not run two uploads.
        // REPLACE cancels any pending or running work of that name and keeps only the newest
        // request.
        workManager.beginUniqueWork(
            "photo_upload:uuid:$photoUUID",
            ExistingWorkPolicy.REPLACE,
            oneTimeRequest
        ).enqueue()
    }

    companion object {
        private const val TAG = "PhotoMarkupUploadManagerV2"
    }

    /**
     * The constructor takes repositories and handlers beyond Context and WorkerParameters.
     * WorkManager therefore needs a worker factory that supplies them.
     */
    class PhotoMarkupUploadWorkerV2(
        context: Context, params: WorkerParameters,
        private val photoRepository: PhotoRepository,
        private val fetchCloudinarySignatureUseCase: FetchCloudinarySignatureUseCase,
        private val remoteDataSource: UserCreatedPhotosRemoteDataSource,
        private val uploadToCloudinaryHandler: UploadToCloudinaryHandler
    ) : CoroutineWorker(context, params) {
        /**
         * When set, this is called with each error the worker produces, before it is turned into a
         * Result. The same error can reach it from more than one step.
         */
        var testErrorHook: ((Throwable) -> Unit)? = null

        /**
         * The photo is reloaded from the repository on every attempt. A retry therefore sees a
         * status saved by an earlier attempt, such as SERVER_DEFINITION after a successful xgps
         * post.
         */
        override suspend fun doWork(): Result {
            val photoUUID: String? = inputData.getString("photoUUID")
            val userUUID: String? = inputData.getString("userUUID")
            // Missing input cannot be cured by retrying, so it fails at once.
            if (photoUUID == null || userUUID == null) {
                val throwable = RuntimeException(
                    "Unable to retrieve ${if (photoUUID == null) "photo uuid" else "userUUID"} for upload work"
                )
                testErrorHook?.invoke(throwable)
                logError(throwable)
                return Result.failure()
            }
            val currentPhoto =
                photoRepository.getPhotoFromUUID(photoUUID) ?: run {
                    val throwable =
                        RuntimeException("Unable to find photo with uuid $photoUUID for upload work")
                    testErrorHook?.invoke(throwable)
                    logError(throwable)
                    return Result.failure()
                }
            // The second element of the pair is only used in the success log below.
            val processPhotoResult = processPhoto(currentPhoto, userUUID)
            // Errors skip the save below, so the stored photo keeps its previous status and
            // attempt count.
            processPhotoResult.first?.let { error ->
                testErrorHook?.invoke(error)
                return handleError(error)
            }
            // A null attempt count counts as 0. For example, null becomes 1 and 2 becomes 3.
            val photo =
                currentPhoto.copy(
                    updatedAt = Clock.System.now(),
                    uploadAttempts = (currentPhoto.uploadAttempts ?: 0) + 1,
                    uploadStatus = PhotoUploadStatus.UPLOADED
                )
            // A save that reports false fails the work rather than retrying. The log shows the
            // status read before this save.
            return if (photoRepository.savePhoto(photo)) {
                Log.d(
                    "******** saved uploadPhotoToCloudinary uuid=${currentPhoto.uuid} request=${processPhotoResult.second} status=${currentPhoto.uploadStatus} ********",
                    tag = TAG
                )
                Result.success()
            } else {
                Result.failure()
            }
        }

        /**
         * Returns the first problem found, or null when the photo can be uploaded. The checks run
         * in order: already UPLOADED, the local file can be opened, no download path yet, and the
         * image preloads.
         */
        suspend fun validatePhoto(photo: ContentPhoto): Throwable? {
            if (photo.uploadStatus == PhotoUploadStatus.UPLOADED) {
                return UploadPhotoIllegalStateException(PhotoUploadStatus.UPLOADED).also {
                    testErrorHook?.invoke(
                        it
                    )
                }
            }

            // Opening and immediately closing a stream proves the content URI is still readable. A
            // null localURI or a null stream raises IllegalStateException through error(), which
            // the RuntimeException branch handles.
            try {
                val uri = Uri.parse(photo.localURI ?: error("photo uri is null"))
                applicationContext.contentResolver.openInputStream(uri)?.close()
                    ?: error("bad photo uri")
            } catch (e: SecurityException) {
                logError(e)
                return e
            } catch (e: RuntimeException) {
                logError(e)
                // The join is removed because the file is treated as gone.
                photoRepository.removePhotoJoin(photo.uuid)
                return PhotoFileNoLongerExistsException(photo.localURI)
            } catch (e: FileNotFoundException) {
                logError(e)
                photoRepository.removePhotoJoin(photo.uuid)
                return PhotoFileNoLongerExistsException(photo.localURI)
            }

            // A non-blank download path is reported as the UPLOADED state, which handleError turns
            // into success.
            if (photo.downloadPath.isNotNullNorBlank()) {
                return UploadPhotoIllegalStateException(PhotoUploadStatus.UPLOADED).also {
                    testErrorHook?.invoke(
                        it
                    )
                }
            }

            // preload the image so it is available offline
            val loader = Coil.imageLoader(applicationContext)
            val request = ImageRequest.Builder(applicationContext)
                .data(photo.localURI)
                .build()
            // Suspends until Coil finishes loading the local URI. Only an ErrorResult counts as a
            // failure.
            val result = loader.execute(request)
            if (result is ErrorResult) {
                return PreloadPhotoModelException(Exception(result.throwable)).also {
                    testErrorHook?.invoke(
                        it
                    )
                }
            }
            return null
        }

        /**
         * Returns the WorkManager Result for each error type. Retry uses the backoff set when the
         * work was enqueued.
         */
        fun handleError(th: Throwable): Result =
            when (th) {
                is PreloadPhotoModelException,
                -> {
                    Log.d("Failing photo upload due to exception, PreloadPhotoModelException", tag = TAG)
                    Result.retry()
                }

                is PhotoFileNoLongerExistsException,
                -> {
                    Log.d("Failing photo upload due to exception, PhotoFileNoLongerExistsException", tag = TAG)
                    Result.failure()
                }

                is PostPhotoToXgpsException,
                -> {
                    // Codes 400 to 599, including the 500 used for connection problems, retry.
                    // Anything else fails, such as the -1 used when the ApiException has no
                    // HttpException cause. For example, 404 retries and -1 fails.
                    when (th.code) {
                        in 400..499 -> {
                            Log.d("Retrying photo upload due to client error response", tag = TAG)
                            Result.retry()
                        }

                        in 500..599 -> {
                            Log.d("Retrying photo upload due to server error response", tag = TAG)
                            Result.retry()
                        }

                        else -> {
                            Log.d("Failing photo upload due to xgps issue", tag = TAG)
                            Result.failure()
                        }
                    }
                }

                is UploadToCloudinaryException,
                -> {
                    // The listed Cloudinary codes fail and 0 completes. Any other code retries.
                    when (th.info.code) {
                        -1, 1, 2, 3, 4, 7, 8, 9, 10, 12, 13 -> {
                            Log.d("Failing photo upload due to cloudinary exception", tag = TAG)
                            Result.failure()
                        }

                        0 -> {
                            Log.d("Completing photo upload due to cloudinary exception of `NO_ERROR`", tag = TAG)
                            Result.success()
                        }

                        else -> {
                            Log.d("Retrying photo upload due to cloudinary exception", tag = TAG)
                            Result.retry()
                        }
                    }
                }

                is UploadPhotoIllegalStateException,
                -> {
                    // A photo already uploaded counts as done. Any other status fails.
                    if (th.status == PhotoUploadStatus.UPLOADED) {
                        Log.d("Completing photo upload due to illegal photo state exception", tag = TAG)
                        Result.success()
                    } else {
                        Log.d("Failing photo upload due to illegal photo state exception", tag = TAG)
                        Result.failure()
                    }
                }

                is SecurityException -> {
                    Log.d("Failing photo upload due to security exception accessing photo", tag = TAG)
                    Result.retry()
                }

                else -> {
                    Log.d("Retrying photo upload due to unexpected exception", th, tag = TAG)
                    Result.retry()
                }
            }

        /**
         * Returns a pair of (error, Cloudinary handler string), where the error is null on
         * success. A LOCAL photo is posted to xgps first and stops there if that fails. A
         * SERVER_DEFINITION photo was already posted, so only the Cloudinary upload runs.
         */
        suspend fun processPhoto(contentPhoto: ContentPhoto, userUUID: String):
                Pair<Throwable?, String?> {
            validatePhoto(contentPhoto)?.let { error -> return error to null }
            val result =
                when (contentPhoto.uploadStatus) {
                    PhotoUploadStatus.LOCAL -> {
                        // In the LOCAL branch, the Cloudinary upload still receives the original
                        // contentPhoto object, not the copy saved as SERVER_DEFINITION.
                        postPhotoToXPS(contentPhoto)?.let { error -> return error to null }
                        uploadPhotoToCloudinary(userUUID, contentPhoto)
                    }

                    PhotoUploadStatus.SERVER_DEFINITION -> {
                        uploadPhotoToCloudinary(userUUID, contentPhoto)
                    }

                    PhotoUploadStatus.UPLOADED -> {
                        UploadPhotoIllegalStateException(contentPhoto.uploadStatus) to null
                    }
                }
            result.first?.let { error -> testErrorHook?.invoke(error) }
            return result
        }

        /**
         * Returns null on success after storing the photo as SERVER_DEFINITION, so a later retry
         * skips this post. The timestamp is the ISO-8601 text of the current instant.
         */
        suspend fun postPhotoToXPS(contentPhoto: ContentPhoto): Throwable? {
            val timestamp = Clock.System.now().toString()
            return try {
                remoteDataSource.postPhoto(contentPhoto.uuid, timestamp)
                val photo =
                    contentPhoto.copy(
                        updatedAt = Clock.System.now(),
                        uploadStatus = PhotoUploadStatus.SERVER_DEFINITION
                    )
                photoRepository.savePhoto(photo)
                null
            } catch (e: ApiException) {
                // The HTTP status code is taken from the wrapped HttpException when there is one,
                // and is -1 otherwise.
                PostPhotoToXgpsException(
                    code = ((e.cause as? HttpException)?.code() ?: -1),
                    httpMessage = e.message ?: "ApiException posting photo to xgps"
                )
            } catch (e: ConnectionException) {
                // A connection problem is given code 500 so handleError retries it.
                PostPhotoToXgpsException(
                    code = 500,
                    httpMessage = e.message ?: "ConnectionException posting photo to xgps"
                )
            }
        }

        suspend fun uploadPhotoToCloudinary(
            userUUID: String,
            contentPhoto: ContentPhoto
        ): Pair<Throwable?, String?> {
            // For example, user "u1" and photo "p1" give public_id "u1/p1" and context "uuid=p1".
            val options = mapOf(
                "public_id" to "$userUUID/${contentPhoto.uuid}",
                "upload_preset" to "user_content",
                "context" to "uuid=${contentPhoto.uuid}",
            )
            // fold is inline, so the return inside onFailure exits this function with the
            // signature error. On success the handler's own pair is returned as is.
            return fetchCloudinarySignatureUseCase(options)
                .fold(
                    onSuccess = { signature ->
                        uploadToCloudinaryHandler.uploadPhotoToCloudinary(
                            contentPhoto,
                            userUUID,
                            applicationContext,
                            signature
                        )
                    },
                    onFailure = { error ->
                        testErrorHook?.invoke(error)
                        return error to null
                    }
                )
        }

        companion object {
            private const val TAG = "PhotoMarkupUploadWorkerV2"
        }

        /**
         * handleError fails on this one and never retries.
         */
        class PhotoFileNoLongerExistsException(uri: String?) :
            Exception("Image no longer exists at uri:$uri")

        /**
         * handleError retries on this one.
         */
        class PreloadPhotoModelException(e: Exception) :
            Exception("unable to preload photo for offline use", e)

        /**
         * The stored status decides whether handleError completes or fails the work.
         */
        class UploadPhotoIllegalStateException(val status: PhotoUploadStatus?) :
            Exception("upload photo illegal state exception status=$status")

        /**
         * The Cloudinary error code in info is what handleError uses to choose the result.
         */
        class UploadToCloudinaryException(val info: ErrorInfo) :
            Exception("${info.description} code=${info.code}")

        /**
         * handleError chooses retry or failure from code.
         */
        class PostPhotoToXgpsException(
            val code: Int,
            httpMessage: String,
        ) : Exception("unable to post to xgps -> code=$code message=$httpMessage")
    }
}
