/*
 * Uploads a local photo to Cloudinary through MediaManager and suspends the caller until the
 * upload settles. uploadPhotoToCloudinary builds a signed request whose preprocessing scales the
 * image, rotates it by the EXIF orientation read in getRotation and re-encodes it as JPEG. It then
 * dispatches the request and records its id in cloudinaryUploadRequests. The callback from
 * createUploadCallback removes that id and resumes the coroutine with a null error on success or
 * an UploadToCloudinaryException on error. Cancelling the coroutine cancels the request instead.
 */
package com.galrotra.sync.photo

import android.content.Context
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.cloudinary.android.MediaManager
import com.cloudinary.android.callback.ErrorInfo
import com.cloudinary.android.callback.UploadCallback
import com.cloudinary.android.payload.LocalUriPayload
import com.cloudinary.android.policy.TimeWindow
import com.cloudinary.android.policy.UploadPolicy
import com.cloudinary.android.preprocess.BitmapEncoder
import com.cloudinary.android.preprocess.ImagePreprocessChain
import com.cloudinary.android.preprocess.Rotate
import com.galrotra.common.logError
import com.galrotra.core.log.Log
import com.galrotra.network.photos.models.APICloudinarySignature
import com.usercreatedcontent.domain.data.photos.ContentPhoto
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

internal class UploadToCloudinaryHandlerImpl : UploadToCloudinaryHandler {
    /**
     * Holds the ids of dispatched requests that have not yet settled. The value is always true, so
     * only the keys carry meaning.
     */
    val cloudinaryUploadRequests = ConcurrentHashMap<String, Boolean>()

    override suspend fun uploadPhotoToCloudinary(
        contentPhoto: ContentPhoto,
        userUUID: String,
        context: Context,
        signature: APICloudinarySignature?,
    ): Pair<Throwable?, String> = suspendCancellableCoroutine { cont ->
        val options = mapOf(
            "public_id" to "$userUUID/${contentPhoto.uuid}",
            "upload_preset" to "user_content",
            "context" to "uuid=${contentPhoto.uuid}",
        )
        // A null localURI gives a null Uri. It is still wrapped in LocalUriPayload, and
        // getRotation then returns null, so the Rotate step falls back to 0.
        val localURI = contentPhoto.localURI?.let { Uri.parse(it) }

        // The public id nests the photo under the user, for example "u1/p7". Files over 20 * 1024
        // * 1024 = 20,971,520 bytes exceed the size limit, and the policy allows up to 3 retries.
        // dispatch returns the request id at once, while the result arrives later through the
        // callback.
        val requestId = MediaManager.get().upload(LocalUriPayload(localURI))
            .options(options)
            .option("timestamp", signature?.timestamp)
            .option("signature", signature?.signature)
            .option("api_key", signature?.apiKey)
            .preprocess(
                ImagePreprocessChain
                    .limitDimensionsChain(1000, 1000)
                    .addStep(Rotate(getRotation(context, localURI) ?: 0))
                    .saveWith(BitmapEncoder(BitmapEncoder.Format.JPEG, 90)),
            )
            .maxFileSize(20 * 1024 * 1024)
            .constrain(TimeWindow.immediate())
            .policy(
                UploadPolicy.Builder()
                    .maxRetries(3)
                    .build(),
            )
            .callback(createUploadCallback(photo = contentPhoto, cancellableContinuation = cont))
            .dispatch(context)

        // The id is recorded only after dispatch. Each of the success, error and cancellation
        // paths removes it again.
        cloudinaryUploadRequests[requestId] = true
        // Cancels only this call's request and removes it from the map.
        cont.invokeOnCancellation {
            MediaManager.get().cancelRequest(requestId)
            cloudinaryUploadRequests.remove(requestId)
        }
    }

    @Suppress("DEPRECATION")
    fun createUploadCallback(
        photo: ContentPhoto,
        cancellableContinuation: CancellableContinuation<Pair<Throwable?, String>>,
    ): UploadCallback = object : UploadCallback {
        override fun onStart(requestId: String) {
            Log.d(
                message = "start uploadPhotoToCloudinary uuid=${photo.uuid} request=$requestId",
                tag = "PhotoMarkupUploadWorkerV2",
            )
        }

        override fun onProgress(requestId: String, bytes: Long, totalBytes: Long) {
            Log.d(
                message = """
                        progress uploadPhotoToCloudinary
                        uuid=${photo.uuid}
                        request=$requestId
                        progress=$bytes/$totalBytes
                    """.trimIndent(),
                tag = "PhotoMarkupUploadWorkerV2",
            )
        }

        override fun onSuccess(requestId: String, resultData: Map<*, *>?) {
            Log.d(
                message = "success uploadPhotoToCloudinary uuid=${photo.uuid} request=$requestId",
                tag = "PhotoMarkupUploadWorkerV2",
            )
            cloudinaryUploadRequests.remove(requestId)
            // The no-op handler means that if the coroutine was already cancelled, the result is
            // simply dropped.
            cancellableContinuation.resume(Pair(null, requestId)) { _, _, _ -> }
        }

        override fun onError(requestId: String, error: ErrorInfo?) {
            "Cloudinary Upload Failed: ${error?.description} code=${error?.code} request=$requestId".let {
                // The failure is only logged here and is not thrown. The caller sees it as the
                // first element of the returned pair.
                logError(RuntimeException(it))
            }
            cloudinaryUploadRequests.remove(requestId)
            // A null ErrorInfo becomes code -1 with "unknown", so the exception always carries
            // info.
            val exception = PhotoMarkupUploadManagerV2.PhotoMarkupUploadWorkerV2.UploadToCloudinaryException(
                info = error ?: ErrorInfo(-1, "unknown"),
            )
            cancellableContinuation.resume(Pair(exception, requestId)) { _, _, _ -> }
        }

        // A reschedule is not final. The request stays in the map, so a later cancellation still
        // cancels it, and a later onSuccess or onError settles the call.
        override fun onReschedule(requestId: String, error: ErrorInfo?) {
            Log.d(
                message = "Cloudinary upload rescheduled: ${error?.description} code=${error?.code} request=$requestId",
                tag = "PhotoMarkupUploadWorkerV2",
            )
        }
    }

    /**
     * Maps the EXIF orientation tag to degrees for the Rotate step. It returns null only for a
     * null Uri. Mirrored, transposed and undefined orientations, as well as unreadable streams,
     * give 0 through the else branch. For example, ORIENTATION_ROTATE_270 gives 270.
     */
    fun getRotation(context: Context, localURI: Uri?): Int? {
        if (localURI == null) return null

        val rotation = try {
            // openInputStream may return null, which leaves rotation null and leads to 0.
            context.contentResolver.openInputStream(localURI)?.use {
                ExifInterface(it).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED,
                )
            }
        } catch (e: IOException) {
            // Read and permission failures mean the image is not rotated, rather than failing the
            // upload.
            null
        } catch (e: SecurityException) {
            null
        }
        return when (rotation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }
}
