/*
 * Bridges a callback-based Retrofit call for an APICloudinarySignature into a suspending caller by
 * resuming the supplied continuation exactly once, with the body or with an exception. HTTP errors
 * and missing bodies arrive as ApiException. Transport failures become ConnectionException or
 * ApiException. Cancellation is handled separately, by the matching on-cancel handler.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure
import com.galrotra.network.photos.models.APICloudinarySignature
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * An implementation of [retrofit2.Callback] which resumes the [continuation] with a [Result] when the call completes.
 */
internal class PostCloudinarySignatureAwaitCallback(
    private val continuation: CancellableContinuation<APICloudinarySignature>,
) : Callback<APICloudinarySignature> {
    override fun onResponse(
        call: retrofit2.Call<APICloudinarySignature>,
        response: Response<APICloudinarySignature>,
    ) {
        if (response.isSuccessful) {
            // A 2xx response with a null body resumes the caller with a wrapped IllegalStateException.
            val body = response.body()
            if (body != null) {
                continuation.resume(body)
            } else {
                continuation.resumeWithException(ApiException(IllegalStateException("Required value was null.")))
            }
        } else {
            // For a non-2xx status, the HttpException keeps the response, so callers can read its
            // code; postCloudinarySignature relies on this for 403.
            continuation.resumeWithException(ApiException(HttpException(response)))
        }
    }

    override fun onFailure(
        call: retrofit2.Call<APICloudinarySignature>,
        throwable: Throwable,
    ) {
        // Throwables that are not Exceptions, such as Errors, reach the caller unwrapped.
        val e = if (throwable is Exception) {
            if (throwable.isConnectionFailure()) {
                ConnectionException(throwable)
            } else {
                ApiException(throwable)
            }
        } else {
            throwable
        }
        continuation.resumeWithException(e)
    }
}
