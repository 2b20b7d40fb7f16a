/*
 * Starts a signed Cloudinary upload of the user's profile photo and mirrors its progress into
 * ProfileRepository's upload status. invoke runs on the IO dispatcher. It reads the first account
 * info, builds upload parameters keyed by the user UUID, fetches a signature for those parameters,
 * marks the status InProgress(0) and dispatches the upload with uploadCallback. The result holds
 * the dispatched request id, or null when account info or the signature is missing; in that case
 * nothing is uploaded and the status is left unchanged. Any exception other than cancellation
 * becomes a failed result and resets the status to Finished.
 */
package com.galrotra.galrotra.photo.domain

import android.net.Uri
import com.cloudinary.android.MediaManager
import com.cloudinary.android.callback.ErrorInfo
import com.cloudinary.android.callback.UploadCallback
import com.cloudinary.android.policy.TimeWindow
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.profile.ProfileRepository
import com.galrotra.galrotra.photo.FetchCloudinarySignatureFromXGPSUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

class UploadProfilePhotoUseCase @Inject constructor(
    private val viewerRepository: ViewerRepository,
    private val profileRepository: ProfileRepository,
    private val fetchCloudinarySignatureFromXGPSUseCase: FetchCloudinarySignatureFromXGPSUseCase,
    private val send: SendAnalyticsEventUseCase,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * invoke writes this field and the callback's onSuccess reads it later, so it holds the origin
     * passed to the most recent call.
     */
    var analyticsOrigin: String? = null

    suspend operator fun invoke(
        uri: Uri,
        origin: String,
    ): Result<String?> = withContext(ioDispatcher) {
        this@UploadProfilePhotoUseCase.analyticsOrigin = origin

        val result = try {
            Result.success(
                viewerRepository.fetchAccountInfo().firstOrNull()?.let { accountInfo ->
                    val uploadData = mapOf(
                        "public_id" to accountInfo.userUUID,
                        "upload_preset" to "profiles",
                    )

                    // The signature is requested for the same uploadData map that is passed to
                    // options below, so the two must stay identical.
                    fetchCloudinarySignatureFromXGPSUseCase(uploadData).getOrNull()?.let { signedUpload ->
                        profileRepository.setProfilePhotoUploadStatus(ProfileRepository.ProfilePhotoUploadStatus.InProgress(0))

                        // dispatch returns the request id, which becomes the success value of
                        // invoke.
                        MediaManager.get().upload(uri)
                            .options(uploadData)
                            .option("timestamp", signedUpload.timestamp)
                            .option("signature", signedUpload.signature)
                            .option("api_key", signedUpload.apiKey)
                            .constrain(TimeWindow.immediate())
                            .callback(uploadCallback)
                            .dispatch()
                    }
                }
            )
        } catch (e: Throwable) {
            // Cancellation is rethrown; any other error becomes a failed result.
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }

        // On failure
        result.exceptionOrNull()?.run {
            Timber.e(this)
            // This resets the status so it is not left at InProgress(0) when an exception is
            // thrown after the status was set.
            profileRepository.setProfilePhotoUploadStatus(ProfileRepository.ProfilePhotoUploadStatus.Finished)
        }

        result
    }

    private val uploadCallback = object : UploadCallback {
        override fun onStart(requestId: String?) {
            profileRepository.setProfilePhotoUploadStatus(ProfileRepository.ProfilePhotoUploadStatus.InProgress(0))
        }

        // The percentage uses float division, so 256 of 1024 bytes gives 0.25 × 100 = 25.
        override fun onProgress(requestId: String?, bytes: Long, totalBytes: Long) {
            profileRepository.setProfilePhotoUploadStatus(ProfileRepository.ProfilePhotoUploadStatus.InProgress(
                (bytes.toFloat() / totalBytes * 100).toInt()
            ))
        }

        // The analytics event is sent only on success; error and reschedule only reset the status.
        override fun onSuccess(requestId: String?, resultData: MutableMap<Any?, Any?>?) {
            send(AnalyticsEvent.AddedProfilePhoto(analyticsOrigin))
            profileRepository.setProfilePhotoUploadStatus(ProfileRepository.ProfilePhotoUploadStatus.Finished)
        }

        override fun onError(requestId: String?, error: ErrorInfo?) {
            // Reset status of upload. On error, finished/finished with success boolean is not sent.
            profileRepository.setProfilePhotoUploadStatus(ProfileRepository.ProfilePhotoUploadStatus.Finished)
        }

        override fun onReschedule(requestId: String?, error: ErrorInfo?) {
            // Reset status of upload. On reschedule, finished/finished with success boolean is not sent.
            profileRepository.setProfilePhotoUploadStatus(ProfileRepository.ProfilePhotoUploadStatus.Finished)
        }
    }
}
