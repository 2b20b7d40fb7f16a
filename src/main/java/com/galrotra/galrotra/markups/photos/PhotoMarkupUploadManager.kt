/*
 * Schedules and runs background uploads of single photo markups through WorkManager. The manager
 * enqueues one unique job per photo uuid, replacing any pending one; the job needs an unmetered
 * network, backs off exponentially from 30 seconds, and carries only the uuid. The nested worker
 * resolves the current user id, loads the photo, and runs processPhoto: it checks and preloads the
 * local file, registers LOCAL photos with XGPS, then uploads them to Cloudinary with a fetched
 * signature. Each step reports an ONXResult through an Rx Single, and handleError maps failures to
 * WorkManager success, failure or retry. uploadStatus is saved after each remote step (LOCAL to
 * SERVER_DEFINITION to UPLOADED), so a later run that reloads the photo takes the matching branch.
 */
package com.galrotra.galrotra.markups.photos

import android.content.Context
import android.net.Uri
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.cloudinary.android.MediaManager
import com.cloudinary.android.callback.ErrorInfo
import com.cloudinary.android.callback.UploadCallback
import com.cloudinary.android.payload.LocalUriPayload
import com.cloudinary.android.policy.TimeWindow
import com.cloudinary.android.policy.UploadPolicy
import com.cloudinary.android.preprocess.BitmapEncoder
import com.cloudinary.android.preprocess.ImagePreprocessChain
import com.cloudinary.android.preprocess.Rotate
import com.google.common.util.concurrent.ListenableFuture
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.logError
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.result.flatMapResult
import com.galrotra.common.result.resultOrElse
import com.galrotra.common.result.safeSubscribeResult
import com.galrotra.common.result.toFailure
import com.galrotra.common.result.toSingleFailure
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.concurrency.ONXSchedulers
import com.galrotra.galrotra.data.MarkupsDatabaseDataSource
import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.markups.photos.PhotoModel.UploadStatus
import com.galrotra.galrotra.photo.FetchCloudinarySignatureFromXGPSUseCase
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.utils.getIso8601DateTimeUTC
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.save
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

/**
 * A Manager to handle operations related to syncing [PhotoModel]
 * to the backend using [WorkManager]
 * */
class PhotoMarkupUploadManager(
    val workManager: WorkManager,
) {
    /**
     * Trigger background sync operation for a single photo markup
     * @param [photo] to be synced
     * */
    fun enqueueSinglePhotoMarkupUpload(photo: PhotoModel) {
        // one unique work per photo; a new request replaces the pending one
        workManager.beginUniqueWork(
            "photo_upload:uuid:${photo.uuid}",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<PhotoMarkupUploadWorker>()
                .setInputData(Data.Builder()
                    .putString("photoUUID", photo.uuid).build())
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    30,
                    TimeUnit.SECONDS
                )
                .setConstraints(Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.UNMETERED).build())
                .build()
        ).enqueue()
    }

    /**
     * Cancel a background sync operation for a given photo
     * @param [photoUUID] to be canceled
     * */
    fun cancelUploadPhotoWorker(photoUUID: String) {
        // Builds the same unique work name as enqueueSinglePhotoMarkupUpload, so the two formats
        // must stay identical or cancellation silently matches nothing.
        workManager.cancelUniqueWork("photo_upload:uuid:$photoUUID")
    }

    companion object

    /**
     * The default reflection-based WorkerFactory only calls a (Context, WorkerParameters)
     * constructor, so a worker with these extra dependencies has to be created by a WorkerFactory
     * that supplies them.
     */
    class PhotoMarkupUploadWorker(
        context: Context,
        params: WorkerParameters,
        val xgpsAPI: XgpsAPI,
        val markupsDatabaseDataSource: MarkupsDatabaseDataSource,
        val send: SendAnalyticsEventUseCase,
        val coroutineScope: CoroutineScope,
        val fetchSignature: FetchCloudinarySignatureFromXGPSUseCase,
        val identityClient: IdentityClient
    ) : ListenableWorker(context, params) {
        /**
         * Keys are the Cloudinary request ids returned by dispatch, and the Boolean value is never
         * read. Ids are written from the coroutine in uploadPhotoToCloudinary and read in
         * onStopped, which may run on another thread, hence the concurrent map. Entries stay until
         * onStopped clears them.
         */
        val cloudinaryUploadRequests = ConcurrentHashMap<String, Boolean>()

        override fun startWork(): ListenableFuture<Result> {
            // The returned future completes only when some branch calls completer.set, either
            // directly below or later from the Rx subscription.
            return CallbackToFutureAdapter.getFuture { completer ->
                Timber.d("******** start UploadPhotoWorker ********")
                // The uuid is the only input the manager puts into the work data.
                val uuid = inputData.getString("photoUUID")
                // A missing uuid cannot change between attempts, so the work fails outright
                // instead of retrying.
                if (uuid == null) {
                    logError(RuntimeException("Unable to retrieve photo uuid for upload work"))
                    completer.set(Result.failure())
                    return@getFuture completer
                }
                Timber.d("******** UploadPhotoWorker uuid=$uuid ********")
                // Takes the first value of userFlow and turns a null user or null userId into an
                // empty string. For example, a signed-out user gives public_id "/<photo uuid>"
                // later. The chain is subscribed on the photoSync scheduler and observed on the
                // main thread, so completer.set and handleError run there.
                rxSingle {
                    identityClient.userFlow.map { user -> user?.userId ?: "" }.first()
                }.flatMap { userId ->
                    rxSingle { markupsDatabaseDataSource.fetchPhotoByUUID(uuid) }
                        .resultOrElse(RuntimeException("Unable to retrieve photo for upload").toFailure())
                        .flatMapResult { photo ->
                            processPhoto(photo, userId)
                        }
                }
                    .subscribeOn(ONXSchedulers.photoSync())
                    .observeOn(AndroidSchedulers.mainThread())
                    .safeSubscribeResult(
                        onSuccess = {
                            Timber.d("PhotoMarkupUploadWorker finished successfully")
                            completer.set(Result.success())
                        },
                        onError = { exception ->
                            handleError(completer, exception)
                        }
                )
                completer
            }
        }

        /**
         * Runs two checks in order and returns on the first problem. It first opens and closes an
         * input stream to prove the content URI still resolves, and a null stream counts as
         * missing. It then blocks until Glide has the image in its cache.
         */
        fun validatePhoto(photo: PhotoModel): Single<ONXResult<Unit>> {
            try {
                (applicationContext.contentResolver.openInputStream(Uri.parse(photo.localURI))
                    ?: throw RuntimeException("Bad Image Uri")).close()
            } catch (exception: Exception) {
                // Before reporting the failure, it saves a REMOVE OperationModel joined to this
                // photo through a PhotoOperationJoin. The returned
                // PhotoFileNoLongerExistsException is mapped to failure, so WorkManager does not
                // retry a missing file.
                logError(exception)
                // if we start trying to upload a photo that no longer exists we want to delete it
                val deleteOperation = OperationModel().apply {
                    type = OperationModel.Type.REMOVE
                }
                deleteOperation.save()
                val joinInitialPhoto = PhotoOperationJoin().apply {
                    this.photo = photo
                    operation = deleteOperation
                }
                joinInitialPhoto.save()

                return PhotoFileNoLongerExistsException(photo.localURI).toSingleFailure()
            }

            // preload for offline access of any new photos
            try {
                // submit().get() blocks the calling thread until the download finishes. Glide
                // rejects this call on the main thread.
                Glide.with(applicationContext)
                    .downloadOnly()
                    .load(photo.parseLocalURI())
                    .submit()
                    .get()
            } catch (exception: RuntimeException) {
                // Only RuntimeException becomes PreloadPhotoModelException, which is retried. Any
                // other throwable escapes validatePhoto and reaches handleError's fallback branch,
                // which also retries.
                return PreloadPhotoModelException(exception).toSingleFailure()
            }
            return Single.just(Success(Unit))
        }

        /**
         * Called from flatMapResult with the loaded photo. It chooses the remote steps from the
         * photo's saved uploadStatus after validation.
         */
        fun processPhoto(
            photo: PhotoModel,
            userUUID: String
        ) = validatePhoto(photo).flatMap {
            when(photo.uploadStatus) {
                // LOCAL photos are first registered with XGPS and then sent to Cloudinary.
                UploadStatus.LOCAL -> {
                    postPhotoToXgps(photo).flatMap {
                        uploadPhotoToCloudinary(photo, userUUID)
                    }
                }
                // SERVER_DEFINITION means the XGPS step was already saved by an earlier run, so
                // only the Cloudinary upload remains.
                UploadStatus.SERVER_DEFINITION -> {
                    uploadPhotoToCloudinary(photo, userUUID)
                }
                else -> {
                    // Every other status, including UPLOADED, SYNCED and null, ends here.
                    // handleError turns UPLOADED and SYNCED into success, so re-running an
                    // already-uploaded photo finishes cleanly.
                    UploadPhotoIllegalStateException(photo.uploadStatus).toSingleFailure()
                }
            }
        }


        /**
         * Completes the work with a success, failure or retry result depending on the error
         * */
        fun handleError(
            completer: CallbackToFutureAdapter.Completer<Result>,
            exception: Throwable
        ) {
            // Every path sets the completer exactly once. A retry uses the enqueue backoff of
            // exponential from 30 seconds, so successive attempts wait about 30 s, 60 s, 120 s and
            // so on.
            completer.set(when (exception) {
                is PreloadPhotoModelException -> {
                    Timber.d("Failing photo upload due to exception")
                    Result.retry()
                }
                is PhotoFileNoLongerExistsException -> {
                    Timber.d("Failing photo upload due to exception")
                    Result.failure()
                }
                is PostPhotoToXgpsException -> {
                    // For example, 404 or 503 gives retry, while any code outside 400 to 599 gives
                    // failure.
                    if (exception.code in 400..499) {
                        Timber.d("Retrying photo upload due to client error response")
                        Result.retry()
                    }
                    else if (exception.code in 500..599) {
                        Timber.d("Retrying photo upload due to server error response")
                        Result.retry()
                    }
                    else {
                        Timber.d("Retrying photo upload due to xgps issue")
                        Result.failure()
                    }
                }
                is UploadToCloudinaryException -> {
                    // Cloudinary ErrorInfo codes
                    when (exception.info.code) {
                        -1, 1, 2, 3, 4, 7, 8, 9, 10, 12, 13 -> {
                            Timber.d("Failing photo upload due to cloudinary exception")
                            Result.failure()
                        }
                        // Code 0 is the only Cloudinary code treated as success. Code -1 is also
                        // produced by onError when Cloudinary passes no ErrorInfo, and the listed
                        // codes fail. Any unlisted code, such as 5, retries.
                        0 -> {
                            Timber.d("Completing photo upload due to cloudinary exception of `NO_ERROR`")
                            Result.success()
                        }
                        else -> {
                            Timber.d("Retrying photo upload due to cloudinary exception")
                            Result.retry()
                        }
                    }
                }
                is UploadPhotoIllegalStateException -> {
                    // If the sync status of the photo is considered as a success then exit
                    // otherwise indicate it is a failure
                    if (exception.status == UploadStatus.UPLOADED || exception.status == UploadStatus.SYNCED) {
                        Timber.d("Completing photo upload due to illegal photo state exception")
                        Result.success()
                    } else {
                        Timber.d("Failing photo upload due to illegal photo state exception")
                        Result.failure()
                    }
                }
                else -> {
                    // This branch catches the rescheduled-upload RuntimeException, database
                    // transaction errors from onSuccess, and any unexpected throwable, and retries
                    // them all.
                    Timber.d("Retrying photo upload due to unexpected exception")
                    Result.retry()
                }
            })
        }

        /**
         * WorkManager calls onStopped when the work is cancelled or its constraints stop holding.
         * Each Cloudinary request this worker dispatched is cancelled by id, then the map is
         * emptied.
         */
        override fun onStopped() {
            cloudinaryUploadRequests.keys.forEach {
                MediaManager.get().cancelRequest(it)
            }
            cloudinaryUploadRequests.clear()
            Timber.d("******** stopped UploadPhotoWorker ********")
        }

        /**
         * Sends the photo uuid with one timestamp used for both createdAt and updatedAt.
         */
        fun postPhotoToXgps(photo: PhotoModel): Single<ONXResult<Unit>> {
            Timber.d("******** start postPhotoToXgps uuid=${photo.uuid} status=${photo.uploadStatus} ********")
            val date = getIso8601DateTimeUTC(Date())
            return xgpsAPI.postPhoto(
                APIPostPhotoRequest(
                    uuid = photo.uuid,
                    createdAt = date,
                    updatedAt = date
                )
            )
                .map { response ->
                    if (response.isSuccessful) {
                        // On a 2xx response the SERVER_DEFINITION status is saved before Success
                        // is returned, so a retry after a later Cloudinary failure skips this
                        // call. Any other response becomes PostPhotoToXgpsException carrying the
                        // HTTP code that handleError inspects.
                        photo.apply {
                            uploadStatus = UploadStatus.SERVER_DEFINITION
                        }.save()
                        Success(Unit)
                    }
                    else
                        PostPhotoToXgpsException(response.code(), response.message()).toFailure()
                }.also {
                    // This runs when the Single is built, before the request is subscribed, so it
                    // logs the status as it was before the call.
                    Timber.d("******** finished postPhotoToXgps uuid=${photo.uuid} status=${photo.uploadStatus} ********")
                }
        }

        /**
         * The emitter is completed only from the Cloudinary callbacks, and always through
         * onSuccess with an ONXResult, so failures arrive as Failure values rather than Rx errors.
         * For user "u1" and photo "p9", public_id becomes "u1/p9".
         */
        fun uploadPhotoToCloudinary(photo: PhotoModel, userUUID: String)= Single.create { emitter: SingleEmitter<ONXResult<Unit>> ->
            val map: Map<String, String> = mapOf(
                "public_id" to "$userUUID/${photo.uuid}",
                "upload_preset" to "user_content",
                "context" to "uuid=${photo.uuid}"
            )

            // coroutine needed for fetching signature
            coroutineScope.launch {
                // The signature is requested for the same parameter map that is later sent. If the
                // fetch fails, getOrNull yields null, and the timestamp, signature and api_key
                // options are then passed as null.
                val signature = async {
                    fetchSignature.invoke(map)
                }.await().getOrNull()

                // dispatch request to cloudinary
                val requestId = MediaManager.get()
                    .upload(LocalUriPayload(photo.parseLocalURI()))
                    .options(map)
                    .option("timestamp", signature?.timestamp)
                    .option("signature", signature?.signature)
                    .option("api_key", signature?.apiKey)
                    .preprocess(
                        ImagePreprocessChain
                            .limitDimensionsChain(1000, 1000)
                            .addStep(Rotate((photo.getRotation(applicationContext) ?: 0)))
                            .saveWith(BitmapEncoder(BitmapEncoder.Format.JPEG, 90))
                    ).maxFileSize(20 * 1024 * 1024)
                    .constrain(TimeWindow.immediate())
                    .policy(UploadPolicy.Builder().maxRetries(3).build())
                    .callback(object: UploadCallback {
                        // From here on, Cloudinary applies its own policy of up to 3 retries. The
                        // image is scaled down to fit 1000 by 1000, rotated by the photo's
                        // rotation (0 if unknown), saved as JPEG at quality 90, and capped at 20
                        // MiB (20,971,520 bytes).
                        override fun onStart(requestId: String?) {
                            Timber.d("******** start uploadPhotoToCloudinary uuid=${photo.uuid} request=$requestId ********")
                            send(AnalyticsEvent.StartedPhotoWaypointUpload(requestId ?: "unknown"))
                        }

                        override fun onProgress(requestId: String?, bytes: Long, totalBytes: Long) {
                            Timber.d("******** progress uploadPhotoToCloudinary uuid=${photo.uuid} request=$requestId progress=$bytes/$totalBytes ********")
                        }

                        // The emitter fires only after the UPLOADED status is committed in an
                        // async transaction, so worker success means the database already records
                        // the upload. A failed save becomes a Failure, which handleError retries.
                        override fun onSuccess(requestId: String?, resultData: MutableMap<Any?, Any?>?) {
                            Timber.d("******** success uploadPhotoToCloudinary uuid=${photo.uuid} request=$requestId ********")
                            send(AnalyticsEvent.CompletedPhotoWaypointUpload(requestId ?: "unknown"))
                            // mark the photo as uploaded
                            FlowManager.getDatabase(MainDatabase::class.java)
                                .beginTransactionAsync { databaseWrapper ->
                                    photo.apply {
                                        uploadStatus = UploadStatus.UPLOADED
                                    }.save(databaseWrapper)
                                }
                                .success {
                                    Timber.d("******** saved uploadPhotoToCloudinary uuid=${photo.uuid} request=$requestId status=${photo.uploadStatus} ********")
                                    emitter.onSuccess(Success(Unit))
                                }
                                .error { _, transactionException ->
                                    emitter.onSuccess(transactionException.toFailure())
                                }.execute()
                        }

                        // A null ErrorInfo is replaced with code -1, which handleError maps to
                        // failure.
                        override fun onError(
                            requestId: String?,
                            error: ErrorInfo?
                        ) {
                            send(AnalyticsEvent.ErroredPhotoWaypointUpload(requestId ?: "unknown", error?.code.toString()))
                            logError(RuntimeException("Cloudinary Upload Failed: ${error?.description} code=${error?.code} request=$requestId"))

                            emitter.onSuccess(UploadToCloudinaryException(
                                error ?: ErrorInfo(
                                    -1,
                                    "unknown"
                                )
                            ).toFailure())
                        }

                        // A reschedule is reported as a plain RuntimeException failure, which
                        // handleError's fallback branch retries through WorkManager.
                        override fun onReschedule(requestId: String?, error: ErrorInfo?) {
                            emitter.onSuccess(
                                RuntimeException("Cloudinary upload rescheduled: ${error?.description} code=${error?.code} request=$requestId").toFailure()
                            )
                        }
                    }).dispatch(applicationContext)
                // The id is recorded after dispatch returns, so onStopped can cancel the request.
                cloudinaryUploadRequests[requestId] = true
                Timber.d("******** dispatched uploadPhotoToCloudinary uuid=${photo.uuid} request=$requestId status=${photo.uploadStatus} ********")
            }
        }

        companion object

        /**
         * handleError maps this exception to failure.
         */
        class PhotoFileNoLongerExistsException(uri: String?): Exception("Image no longer exists at uri:$uri")

        /**
         * handleError maps this exception to retry, and the Glide exception is kept as its cause.
         */
        class PreloadPhotoModelException(exception: Exception): Exception("unable to preload photo for offline use", exception)

        /**
         * handleError checks code against the 400 to 499 and 500 to 599 ranges to decide between
         * retry and failure.
         */
        class PostPhotoToXgpsException(val code: Int, httpMessage: String): Exception("unable to post to xgps -> code=$code message=$httpMessage")

        /**
         * handleError reads info.code to choose success, failure or retry.
         */
        class UploadToCloudinaryException(val info: ErrorInfo): Exception("${info.description} code=${info.code}")

        /**
         * status is nullable because a photo's uploadStatus may be null, and such a photo is
         * mapped to failure.
         */
        class UploadPhotoIllegalStateException(val status: UploadStatus?): Exception("upload photo illegal state exception status=$status")
    }
}
