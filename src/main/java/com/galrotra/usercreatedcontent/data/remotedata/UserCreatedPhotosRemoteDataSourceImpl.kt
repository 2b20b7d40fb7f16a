/*
 * Implements the photo remote data source with PhotosAPI calls that suspend until Retrofit's
 * callback resumes the coroutine. Each method builds the call, registers a handler that cancels it
 * if the coroutine is cancelled, then enqueues it. postCloudinarySignature additionally turns a
 * 403 response into UnauthorizedException.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import com.galrotra.core.error.UnauthorizedException
import com.galrotra.core.network.ApiException
import com.galrotra.network.photos.api.PhotosAPI
import com.galrotra.network.photos.models.APICloudinarySignature
import com.galrotra.network.photos.models.APIPhotoResponse
import com.galrotra.network.photos.models.APIPostPhotoRequest
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedPhotosRemoteDataSource
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

class UserCreatedPhotosRemoteDataSourceImpl(
    private val photosApi: PhotosAPI,
) : UserCreatedPhotosRemoteDataSource {
    override suspend fun postPhoto(
        photoUUID: String,
        timestamp: String,
    ) {
        // The same timestamp fills both timestamp fields of the request.
        val call = photosApi.postPhoto(APIPostPhotoRequest(photoUUID, timestamp, timestamp))
        // The possibly null APIPhotoResponse is discarded; only failures reach the caller, as
        // exceptions.
        suspendCancellableCoroutine<APIPhotoResponse?> { continuation ->
            continuation.invokeOnCancellation(PostPhotoAwaitOnCancel(call))
            call.enqueue(PostPhotoAwaitCallback(continuation))
        }
    }

    override suspend fun postCloudinarySignature(params: String): APICloudinarySignature {
        try {
            val call = photosApi.postCloudinarySignature(params.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            // The cancel handler is registered before enqueue, so cancelling while waiting also
            // cancels the HTTP call.
            return suspendCancellableCoroutine<APICloudinarySignature> { continuation ->
                continuation.invokeOnCancellation(PostCloudinarySignatureAwaitOnCancel(call))
                call.enqueue(PostCloudinarySignatureAwaitCallback(continuation))
            }
        } catch (e: ApiException) {
            // Translate expected 403 error to get cloudinary signatures
            // to something more understandable.
            e.cause?.let {
                // Only a 403 HTTP cause is translated; any other ApiException is rethrown
                // unchanged.
                if (it is HttpException && it.code() == 403) {
                    throw UnauthorizedException("Unauthorized to fetch Cloudinary signature, did you remember to post the photo to xgps first?")
                }
            }
            throw e
        }
    }
}
