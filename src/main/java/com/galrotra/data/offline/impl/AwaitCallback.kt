/*
 * Adapts Retrofit's callback for a zoom-level response to a cancellable coroutine continuation, so
 * a suspended caller resumes with either the response body or a mapped exception.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure
import com.galrotra.data.offline.impl.api.OfflineMapsDetailZoomLevelResponse
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

private class AwaitCallback(
    private val continuation: CancellableContinuation<OfflineMapsDetailZoomLevelResponse>,
) : Callback<OfflineMapsDetailZoomLevelResponse> {
    override fun onResponse(
        call: Call<OfflineMapsDetailZoomLevelResponse>,
        response: Response<OfflineMapsDetailZoomLevelResponse>,
    ) {
        if (response.isSuccessful) {
            // A successful response with a null body fails the call with IllegalStateException.
            continuation.resumeWith(runCatching { checkNotNull(response.body()) })
        } else {
            // Non-2xx responses become an ApiException wrapping Retrofit's HttpException, which
            // keeps the status code and the error response.
            continuation.resumeWithException(ApiException(HttpException(response)))
        }
    }

    override fun onFailure(
        call: Call<OfflineMapsDetailZoomLevelResponse>,
        throwable: Throwable,
    ) {
        continuation.resumeWithException(
            when (throwable) {
                is Exception -> {
                    // Exceptions that isConnectionFailure flags become ConnectionException, and
                    // other Exceptions become ApiException; Errors and other non-Exception
                    // Throwables reach the coroutine unchanged.
                    if (throwable.isConnectionFailure()) {
                        ConnectionException(throwable)
                    } else {
                        ApiException(throwable)
                    }
                }
                else -> throwable
            },
        )
    }
}
